package com.zalvifen.glider.overlay.cs.data.net

import kotlinx.serialization.Serializable

/** Request body for refreshing a token pair. */
@Serializable
internal data class TokenRefreshRequest(val refreshToken: String, val gameToken: String)
