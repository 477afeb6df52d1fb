package com.zalvifen.glider.overlay.cs.chat

import androidx.compose.runtime.DisposableEffectResult

import com.zalvifen.glider.overlay.cs.CsNotificationPoller

// Clears the current room when the chat screen leaves composition.
class ChatScreenDisposeResult : DisposableEffectResult {
    override fun dispose() {
        // Null means no room is current once the screen is gone.
        CsNotificationPoller.currentRoomId = null
    }
}
