package com.zalvifen.glider.overlay.cs.common

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import java.io.File

/** `createVideoView(..)` 를 (Context) -> View 팩토리로 감싼다 (file·durationMs 캡처) */
private class VideoViewFactory(
    private val file: File,
    private val isPlaying: MutableState<Boolean>,
    private val isReady: MutableState<Boolean>,
    private val onReady: (Long) -> Unit,
    private val durationMs: Long,
    private val pauseAtMs: LongArray,
    private val positionState: MutableState<Long>,
    private val durationState: MutableState<Long>,
) : (Context) -> View {
    /**
     * Each call builds a new view from the captured state, and only the Context comes from the
     * caller. The pauseAtMs array is passed by reference, not copied, so creator and view share one
     * array.
     */
    override fun invoke(context: Context): View =
        createVideoView(
            ctx = context,
            file = file,
            isPlaying = isPlaying,
            isReady = isReady,
            onReady = onReady,
            durationMs = durationMs,
            pauseAtMs = pauseAtMs,
            positionState = positionState,
            durationState = durationState,
        )
}
