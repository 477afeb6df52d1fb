package com.zalvifen.glider.overlay.cs.chat

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

import kotlin.math.abs

/** Settle a pre-computed drag position: commit a horizontal swipe to exit + [onBack], else animate back to rest. **/
internal suspend fun settleDrag(
    cur: Float,
    backSwipePx: Float,
    dragX: Animatable<Float, AnimationVector1D>,
    onBack: (Boolean) -> Unit,
    containerWidthPx: MutableState<Float>,
) {
    // Commits only when the drag exceeds backSwipePx and the container width is positive;
    // otherwise springs back.
    if (abs(cur) > backSwipePx && chatScreenWidthPx(containerWidthPx) > 0f) {
        val right = cur > 0
        val exitTo = if (right) chatScreenWidthPx(containerWidthPx) else -chatScreenWidthPx(containerWidthPx)
        // Slides fully off-screen before onBack, e.g. cur -300, width 1080 → animates to -1080,
        // then onBack(false).
        dragX.animateTo(exitTo, tween(220))
        onBack(right)
    } else {
        dragX.animateTo(0f, tween(220))
    }
}
