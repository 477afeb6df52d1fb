package com.zalvifen.glider.overlay.cs.common

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** `VideoBytesPlayer(..)` 를 (Composer, Int) -> Unit 로 감싼다 (bytes·showControls 캡처) */
private class VideoBytesPlayerRenderer(
    private val bytes: ByteArray,
    private val showControls: Boolean,
    private val seekRequestMs: Long,
    private val onPositionChange: (Long) -> Unit,
    private val onSeekConfirmed: (Long) -> Unit,
    private val onPrepared: () -> Unit,
    private val modifier: Modifier,
) : (Composer, Int) -> Unit {
    /**
     * Each call renders (in the given Composer) the player from the captured values.
     */
    override fun invoke(composer: Composer, changed: Int) {
        composer.render(changed) {
            VideoBytesPlayer(
                bytes = bytes,
                showControls = showControls,
                seekRequestMs = seekRequestMs,
                onPositionChange = onPositionChange,
                onSeekConfirmed = onSeekConfirmed,
                onPrepared = onPrepared,
                modifier = modifier,
            )
        }
    }
}
