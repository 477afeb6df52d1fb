/*
 * Scales overlay content from the viewport size. computeOverlayContentScale turns the width and
 * height into a factor. OverlayScaledDensity reads that factor and a base density from composition
 * locals and multiplies them into LocalDensity, so dp values inside grow or shrink together.
 */
package com.zalvifen.glider.overlay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 浮窗内容的视觉缩放系数。以 470dp（[REFERENCE_WIDTH]）为参考宽度；横屏时额外乘以
 * [LANDSCAPE_SCALE]，使面板更小（见 [computeOverlayContentScale]）。
 */
private const val LANDSCAPE_SCALE = 0.82f
private val REFERENCE_WIDTH = 470.dp
/**
 * Defaults to 1, so content with no provider above it is not scaled.
 */
val LocalOverlayContentScale = staticCompositionLocalOf { 1f }

/** 浮窗是否处于横屏。 */
val LocalOverlayIsLandscape = staticCompositionLocalOf { false }

/** 缩放前的基础密度。 */
val LocalOverlayBaseDensity = staticCompositionLocalOf { 1f }

/**
 * 以 [LocalOverlayBaseDensity] × [LocalOverlayContentScale] 作为 [LocalDensity] 提供给 [content]，
 * 使其中的 dp 按缩放系数放大；fontScale 固定为 1。
 */
@Composable
fun OverlayScaledDensity(content: @Composable () -> Unit) {
    // The base density is a separate local so the scale multiplies the unscaled density and does
    // not compound on an already scaled LocalDensity.
    val scaled = Density(LocalOverlayBaseDensity.current * LocalOverlayContentScale.current, 1f)
    CompositionLocalProvider(LocalDensity provides scaled, content = content)
}

/**
 * 按视口短边与 [REFERENCE_WIDTH] 之比计算缩放系数；横屏（宽 > 高）时再乘以 [LANDSCAPE_SCALE]，
 * 结果限制在 0.7–1.1 之间。
 */
fun computeOverlayContentScale(maxWidth: Dp, maxHeight: Dp): Float {
    // For example, 400dp by 800dp gives 400/470 ≈ 0.851, which stays in range, while 900dp by
    // 400dp gives 0.851 × 0.82 ≈ 0.698, which is raised to 0.7.
    val base = minOf(maxWidth, maxHeight) / REFERENCE_WIDTH
    val landscape = maxWidth > maxHeight
    return (if (landscape) base * LANDSCAPE_SCALE else base).coerceIn(0.7f, 1.1f)
}
