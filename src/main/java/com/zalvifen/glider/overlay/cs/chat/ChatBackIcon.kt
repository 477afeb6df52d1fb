/*
 * Draws the chat screen's back arrow icon, tinted with the theme text colour.
 */
package com.zalvifen.glider.overlay.cs.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import com.zalvifen.glider.overlay.theme.textColor

// Back arrow, mirrored for RTL layouts.
@Composable
internal fun ChatBackIcon() {
    // The content description is a fixed English string, not a localized resource.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "Back",
        tint = textColor,
    )
}
