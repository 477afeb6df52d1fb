package com.zalvifen.glider.overlay

import androidx.compose.runtime.Composable

/**
 * 预览内容：以空的关闭回调渲染 [GliderOverlayHost]。
 */
internal val overlayPhonePreviewContent: @Composable () -> Unit = {
    GliderOverlayHost {}
}
