/*
 * Describes one room as decoded from JSON by kotlinx.serialization, keeping timestamps as plain
 * strings and metadata as an untyped JSON tree.
 */
package com.zalvifen.glider.overlay.cs.data.net

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Decoding fails if id, status, lastMessageSeq or updatedTime is absent, because they have no
 * defaults; any other key may be left out and then reads as null.
 */
@Serializable
data class RoomResponse(
    val id: Long,
    val centerProjectCode: String? = null,
    val gameProjectCode: String? = null,
    val userId: Long? = null,
    val status: RoomStatusDto,
    val characterSnapshot: CharacterSnapshotDto? = null,
    val lastMessageSeq: Long,
    val closedAt: String? = null,
    val createdTime: String? = null,
    val updatedTime: String,
    val clientVersion: String? = null,
    val platform: String? = null,
    val metadata: JsonElement? = null,
)
