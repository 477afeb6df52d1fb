package com.zalvifen.glider.overlay.cs.common

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** `VideoTrimPickerControls(..)` 를 (Composer, Int) -> Unit 로 감싼다 */
private class VideoTrimPickerControlsRenderer(
    private val video: PickedVideo,
    private val startMs: Long,
    private val isStartDrag: Boolean,
    private val endMs: Long,
    private val onTrim: (Pair<Long, Long>) -> Unit,
    private val onCancel: () -> Unit,
    private val modifier: Modifier,
) : (Composer, Int) -> Unit {
    /**
     * It renders in the given Composer; the captured isStartDrag reaches
     * VideoTrimPickerControls, and startMs and endMs pass through unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        composer.render(changed) {
            VideoTrimPickerControls(
                video = video,
                startMs = startMs,
                isStartDrag = isStartDrag,
                endMs = endMs,
                onTrim = onTrim,
                onCancel = onCancel,
                modifier = modifier,
            )
        }
    }
}
