package com.zalvifen.glider.overlay.cs.common

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** `VideoTrimPickerContent(..)` 를 (Composer, Int) -> Unit 로 감싼다 */
private class VideoTrimPickerLambda3(
    private val video: PickedVideo,
    private val startMs: Long,
    private val flag: Boolean,
    private val endMs: Long,
    private val onTrim: (Pair<Long, Long>) -> Unit,
    private val onCancel: () -> Unit,
    private val modifier: Modifier,
) : (Composer, Int) -> Unit {
    /**
     * Every call renders (in the given Composer) VideoTrimPickerContent with the captured
     * values; flag maps to isStartDrag.
     */
    override fun invoke(p1: Composer, p2: Int) {
        p1.render(p2) {
            VideoTrimPickerContent(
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
