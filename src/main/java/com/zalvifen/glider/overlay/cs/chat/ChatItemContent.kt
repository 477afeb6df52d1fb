/*
 * Renders one chat list entry through MessageBubble, wiring image preview and video opening to
 * state the caller owns.
 */
package com.zalvifen.glider.overlay.cs.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap

import com.zalvifen.glider.overlay.cs.model.Message
import com.zalvifen.glider.overlay.cs.state.CsScreenScope

// Renders one message of the chat list as a bubble.
@Composable
fun ChatItemContent(
    lazyItemScope: LazyItemScope,
    index: Int,
    items: List<Any?>,
    csScope: CsScreenScope,
    previewImageState: MutableState<ImageBitmap?>,
    openingVideoIdState: MutableState<Long?>,
) {
    // The cast throws unless the item at index is a Message.
    val message = items[index] as Message
    // Remembered so one callback instance survives recompositions; it stores the chosen image, or
    // null, in the caller's preview state.
    val onPreviewImage = remember { { image: ImageBitmap? -> previewImageState.value = image } }
    val onOpenVideo = remember { ChatScreenOpeningVideoSetter(openingVideoIdState) }
    MessageBubble(
        message = message,
        csScope = csScope,
        onPreviewImage = onPreviewImage,
        onOpenVideo = onOpenVideo,
    )
}
