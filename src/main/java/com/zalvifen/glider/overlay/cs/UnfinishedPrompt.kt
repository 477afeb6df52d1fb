package com.zalvifen.glider.overlay.cs

import com.zalvifen.glider.overlay.cs.model.ChatHistoryItem

/** 방 + 그 방의 FAQ. */
internal data class UnfinishedPrompt(val room: ChatHistoryItem, val faq: CsFaq)
