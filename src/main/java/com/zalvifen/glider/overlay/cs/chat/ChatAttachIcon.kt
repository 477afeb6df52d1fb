/*
 * Shows the filled image icon as the attach control, with a localized content description and the
 * theme text colour.
 */
package com.zalvifen.glider.overlay.cs.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Image
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource

import com.zalvifen.glider.overlay.resources.Res
import com.zalvifen.glider.overlay.resources.cd_attach
import com.zalvifen.glider.overlay.theme.textColor

@Composable
internal fun ChatAttachIcon() {
    // Tint comes from textColor so the icon matches the chat text.
    Icon(
        imageVector = Icons.Filled.Image,
        contentDescription = stringResource(Res.string.cd_attach),
        tint = textColor,
    )
}
