package com.zalvifen.glider.overlay.cs.common

import androidx.compose.ui.graphics.ImageBitmap

/** Gives frames of a picked video for the trim sheet's filmstrip. */
interface VideoFrameLoader {
    /** The frame nearest [positionMs], or null if none can be had. */
    suspend fun frameAt(positionMs: Long): ImageBitmap?
}
