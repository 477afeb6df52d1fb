/*
 * Animates the horizontal drag offset back to zero over 220 milliseconds.
 */
package com.zalvifen.glider.overlay.cs.chat

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun resetDrag(dragX: Animatable<Float, AnimationVector1D>) { dragX.animateTo(0f, tween(220)) }
