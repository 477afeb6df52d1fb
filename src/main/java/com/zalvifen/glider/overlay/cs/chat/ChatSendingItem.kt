package com.zalvifen.glider.overlay.cs.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap

import com.zalvifen.glider.overlay.cs.model.Message
import com.zalvifen.glider.overlay.cs.state.CsScreenScope

/** Bubble for the text currently being sent. */
@Composable
internal fun LazyItemScope.ChatSendingItem(scope: CsScreenScope, previewImage: MutableState<ImageBitmap?>) {
    // Temporary Message with Long.MAX_VALUE as seq; a bitmap from the first callback becomes the
    // preview, the second does nothing.
    MessageBubble(
        Message(Long.MAX_VALUE, scope.chat.sendingBody, true),
        scope,
        { previewImage.value = it },
        {},
    )
}
