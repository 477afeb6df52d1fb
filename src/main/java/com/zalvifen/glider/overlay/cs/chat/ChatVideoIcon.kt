/*
 * Shows the video camera icon for attaching a video, with a localized content description and the
 * theme text colour.
 */
package com.zalvifen.glider.overlay.cs.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource

import com.zalvifen.glider.overlay.resources.Res
import com.zalvifen.glider.overlay.resources.cd_attach_video
import com.zalvifen.glider.overlay.theme.textColor

@Composable
internal fun ChatVideoIcon() {
    // Same textColor tint as the other chat icons, so the controls look uniform.
    Icon(
        imageVector = Icons.Filled.Videocam,
        contentDescription = stringResource(Res.string.cd_attach_video),
        tint = textColor,
    )
}
