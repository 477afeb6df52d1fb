package com.zalvifen.glider.overlay.cs.data.net

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Request body for creating a room. All fields optional.
 */
@Serializable
public data class CreateRoomRequest(
    val clientVersion: String? = null,
    val platform: String? = null,
    val metadata: JsonElement? = null,
)
