package com.zalvifen.glider.overlay.cs.chat

import androidx.compose.runtime.MutableState

/**
 * Adapts setOpeningVideoId to a one-id callback bound to openingVideoId.
 */
internal class ChatScreenOpeningVideoSetter(
    private val openingVideoId: MutableState<Long?>,
) : (Long) -> Unit {
    override fun invoke(videoId: Long) {
        setOpeningVideoId(openingVideoId, videoId)
    }
}
