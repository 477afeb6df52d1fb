package com.zalvifen.glider.overlay.cs.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap

/**
 * Adapts chatScreenLambda8 to a one-bitmap callback bound to previewImage.
 */
internal class ChatScreenPreviewImageSetter(
    private val previewImage: MutableState<ImageBitmap?>,
) : (ImageBitmap) -> Unit {
    override fun invoke(it: ImageBitmap) {
        chatScreenLambda8(previewImage, it)
    }
}
