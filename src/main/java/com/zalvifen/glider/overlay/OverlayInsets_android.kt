/*
 * Supplies the overlay's window insets. The top avoids the display cutout. The bottom takes, on
 * each side, the larger of the keyboard and navigation bar insets.
 */
package com.zalvifen.glider.overlay

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.union
import androidx.compose.runtime.Composable

/** 顶部插入：刘海区域。 */
@Composable internal fun overlayTopInsets(): WindowInsets = WindowInsets.displayCutout

@Composable internal fun overlayBottomBarInsets(): WindowInsets = WindowInsets.ime.union(WindowInsets.navigationBars)
