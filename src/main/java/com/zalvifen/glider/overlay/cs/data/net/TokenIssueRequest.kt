package com.zalvifen.glider.overlay.cs.data.net

import kotlinx.serialization.Serializable

/** Request body for issuing a token pair; [serverCode] is optional. */
@Serializable
internal data class TokenIssueRequest(
    val gameToken: String,
    val gameProjectCode: String,
    val serverCode: String? = null,
)
