package com.zalvifen.glider.overlay.cs.common

import androidx.compose.ui.graphics.ImageBitmap

/**
 * An attachment ready to send: the file bytes, their MIME type and extension, the byte count and,
 * for a video, a preview frame.
 */
class PickedAttachment(
    val bytes: ByteArray,
    val mime: String,
    val ext: String,
    /** Always `bytes.size`. */
    val sizeBytes: Int,
    /** First frame of a trimmed video; null for images. */
    val thumbnail: ImageBitmap? = null,
)
