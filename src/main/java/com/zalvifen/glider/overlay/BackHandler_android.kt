/*
 * Passes enabled and onBack unchanged to the AndroidX Activity Compose back handler.
 */
package com.zalvifen.glider.overlay

import androidx.compose.runtime.Composable

@Composable
internal fun BackHandler(enabled: Boolean, onBack: () -> Unit) {
    androidx.activity.compose.BackHandler(enabled = enabled, onBack = onBack)
}
