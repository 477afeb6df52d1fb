package com.zalvifen.glider.overlay.cs.data.net

import kotlinx.serialization.Serializable

/** Token pair returned by token issue and refresh. */
@Serializable
data class TokenPairResponse(
    val accessToken: String,
    val refreshToken: String,
)
