/*
 * Draws a full-screen, opaque loading screen with a small spinner in the middle, shown while CS
 * pre-auth runs.
 */
package com.zalvifen.glider.overlay.cs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import com.zalvifen.glider.overlay.theme.bgColor
import com.zalvifen.glider.overlay.theme.primaryColor

/**
 * A minimal centered spinner on the overlay background, shown while CS pre-auth runs.
 */
@Composable
fun CsPreauthLoading() {
    // Fills the whole area with the background color, so nothing behind shows through while the
    // spinner is up.
    Box(
        modifier = Modifier.fillMaxSize().background(bgColor),
        contentAlignment = Alignment.Center,
    ) {
        // No progress value is passed, so the spinner keeps turning until the screen is removed.
        CircularProgressIndicator(
            modifier = Modifier.size(36.dp),
            color = primaryColor,
            strokeWidth = 2.5.dp,
            strokeCap = StrokeCap.Round,
        )
    }
}
