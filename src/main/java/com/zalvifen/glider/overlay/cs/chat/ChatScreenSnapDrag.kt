/*
 * Moves the drag offset at once, with no animation, to the first stored raw delta.
 */
package com.zalvifen.glider.overlay.cs.chat

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun snapDrag(dragX: Animatable<Float, AnimationVector1D>, rawDx: FloatArray) {
    // rawDx must hold at least one element, because only index 0 is read.
    dragX.snapTo(rawDx[0])
}
