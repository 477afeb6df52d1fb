package com.zalvifen.glider.overlay.cs.state

import com.zalvifen.glider.overlay.cs.model.ChatHistoryItem

/**
 * Every field defaults to an empty, idle state before the first load.
 */
data class HomeViewState(
    val rooms: List<ChatHistoryItem> = emptyList(),
    val loading: Boolean = false,
    val errorMessage: String? = null,
    // 첫 로드가 끝났는지 여부.
    val bootstrapDone: Boolean = false,
    // 대기 중인 방 목록.
    val pendingRooms: List<ChatHistoryItem> = emptyList(),
)
