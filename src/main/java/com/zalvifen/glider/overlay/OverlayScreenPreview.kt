/*
 * Renders overlay content in phone-sized and tablet-sized Compose previews. Each preview sets the
 * shared overlay feature to CS, then draws its content inside one common full-size dark backdrop.
 */
package com.zalvifen.glider.overlay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

@Preview(
    name = "Phone",
    widthDp = 360,
    heightDp = 800,
)
@Composable
private fun OverlayPhonePreview() {
    // Set before PreviewSurface is built, so anything the content reads from this shared state
    // while composing sees CS.
    OverlayHostState.feature = OverlayFeature.CS
    PreviewSurface { overlayPhonePreviewContent() }
}

@Preview(
    name = "Tablet",
    widthDp = 800,
    heightDp = 1280,
)
@Composable
private fun OverlayTabletPreview() {
    OverlayHostState.feature = OverlayFeature.CS
    PreviewSurface { overlayTabletPreviewContent() }
}

@Composable
private fun PreviewSurface(content: @Composable () -> Unit) {
    // Fills the whole preview area with an opaque dark background behind the content.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF222633)),
    ) { content() }
}
