/*
 * Shows the attachment that is still uploading as a placeholder bubble in the chat list.
 */
package com.zalvifen.glider.overlay.cs.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zalvifen.glider.overlay.cs.common.PickedAttachment
import com.zalvifen.glider.overlay.cs.state.CsScreenScope

/** Placeholder bubble for the attachment being uploaded. */
@Composable
internal fun LazyItemScope.ChatUploadingItem(uploading: PickedAttachment, scope: CsScreenScope) {
    // Of the screen scope, only the chat state's uploadingBody is used, passed with the
    // attachment.
    UploadingBubble(uploading, scope.chat.uploadingBody)
}
