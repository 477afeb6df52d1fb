/*
 * Immutable value holding a base URL, project code and token, plus four optional fields that
 * default to null.
 */
package com.zalvifen.glider.overlay.cs.data.net

data class CsConfig(
    val baseUrl: String,
    val gameProjectCode: String,
    val gameToken: String,
    val serverCode: String? = null,
    val clientVersion: String? = null,
    val platform: String? = null,
    val metadata: String? = null,
)
