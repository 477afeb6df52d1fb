package com.zalvifen.glider.overlay.cs.model

import com.zalvifen.glider.overlay.cs.CsRoomCategory

/**
 * One room in the home list and the sidebar. [id] is the server room id as text, or a
 * "pending-N" id while the room is being created; [lastMessageAt] is the room's update time
 * as the server sends it (empty while pending); [category] is null when the room's metadata
 * names none.
 */
data class ChatHistoryItem(
    val id: String,
    val title: String,
    val lastMessageAt: String,
    val closed: Boolean,
    val category: CsRoomCategory?,
    val lastMessageBody: String?,
)
