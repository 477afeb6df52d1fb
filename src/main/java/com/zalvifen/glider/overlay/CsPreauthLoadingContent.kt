package com.zalvifen.glider.overlay

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.zalvifen.glider.overlay.cs.CsPreauthLoading

/**
 * GliderOverlayRoot 中 AnimatedVisibility 的内容：显示 CS 预认证加载界面。
 */
internal val csPreauthLoadingContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    CsPreauthLoading()
}
