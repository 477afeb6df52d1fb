/*
 * Stops any running drag-offset animation and leaves the offset at its current value.
 */
package com.zalvifen.glider.overlay.cs.chat

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun stopDrag(dragX: Animatable<Float, AnimationVector1D>) { dragX.stop() }
