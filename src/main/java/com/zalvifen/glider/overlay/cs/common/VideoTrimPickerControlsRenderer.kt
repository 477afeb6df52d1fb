package com.zalvifen.glider.overlay.cs.common

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** `VideoTrimPickerControls(..)` 를 (Composer, Int) -> Unit 로 감싼다 */
private class VideoTrimPickerLambda2(
    private val video: PickedVideo,
    private val startMs: Long,
    private val flag: Boolean,
    private val endMs: Long,
    private val onTrim: (Pair<Long, Long>) -> Unit,
    private val onCancel: () -> Unit,
    private val modifier: Modifier,
) : (Composer, Int) -> Unit {
    /**
     * It renders in the given Composer; the captured flag reaches
     * VideoTrimPickerControls as isStartDrag, and startMs and endMs pass through unchanged.
     */
    override fun invoke(p1: Composer, p2: Int) {
        p1.render(p2) {
            VideoTrimPickerControls(
                video = video,
                startMs = startMs,
                isStartDrag = flag,
                endMs = endMs,
                onTrim = onTrim,
                onCancel = onCancel,
                modifier = modifier,
            )
        }
    }
}
