package com.zalvifen.glider.overlay.cs.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap

/**
 * Adapts setPreviewImage to a one-bitmap callback bound to previewImage.
 */
internal class ChatScreenPreviewImageSetter(
    private val previewImage: MutableState<ImageBitmap?>,
) : (ImageBitmap) -> Unit {
    override fun invoke(image: ImageBitmap) {
        setPreviewImage(previewImage, image)
    }
}
