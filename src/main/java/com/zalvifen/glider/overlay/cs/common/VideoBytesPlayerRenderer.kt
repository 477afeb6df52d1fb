package com.zalvifen.glider.overlay.cs.common

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** `VideoBytesPlayer(..)` 를 (Composer, Int) -> Unit 로 감싼다 (bytes·flag 캡처) */
private class VideoTrimPickerLambda11(
    private val bytes: ByteArray,
    private val flag: Boolean,
    private val value: Long,
    private val onChange: (Long) -> Unit,
    private val onSeek: (Long) -> Unit,
    private val onDone: () -> Unit,
    private val modifier: Modifier,
) : (Composer, Int) -> Unit {
    /**
     * Each call renders (in the given Composer) the player from the captured values, with flag
     * passed as showControls and value as seekRequestMs.
     */
    override fun invoke(p1: Composer, p2: Int) {
        p1.render(p2) {
            VideoBytesPlayer(
                bytes = bytes,
                showControls = flag,
                seekRequestMs = value,
                onPositionChange = onChange,
                onSeekConfirmed = onSeek,
                onPrepared = onDone,
                modifier = modifier,
            )
        }
    }
}
