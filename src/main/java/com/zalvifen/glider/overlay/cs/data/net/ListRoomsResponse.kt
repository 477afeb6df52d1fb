package com.zalvifen.glider.overlay.cs.data.net

import kotlinx.serialization.Serializable

/** Response of `GET /cs-chat/rooms`. */
@Serializable
data class ListRoomsResponse(
    val data: List<RoomResponse>,
)
