/*
 * Holds the arguments of a VideoTrimPickerContent call as a (Composer, Int) -> Unit object that
 * renders it in whatever Composer it is invoked with.
 */
package com.zalvifen.glider.overlay.cs.common

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** `VideoTrimPickerContent(..)` 를 (Composer, Int) -> Unit 로 감싼다 */
private class VideoTrimPickerContentRenderer(
    private val video: PickedVideo,
    private val startMs: Long,
    private val isStartDrag: Boolean,
    private val endMs: Long,
    private val onTrim: (Pair<Long, Long>) -> Unit,
    private val onCancel: () -> Unit,
    private val modifier: Modifier,
) : (Composer, Int) -> Unit {
    /**
     * Every call renders (in the given Composer) VideoTrimPickerContent with the captured
     * values.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // render casts the composable lambda to its compiled (Composer, Int) form and calls it
        // with this composer and these change flags.
        composer.render(changed) {
            // The values are fixed at construction, so a changed range or drag side needs a new
            // renderer.
            VideoTrimPickerContent(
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
