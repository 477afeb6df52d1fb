/*
 * Decodes attachment bytes into Compose images: still images go through BitmapFactory, and videos
 * go through MediaMetadataRetriever reading from memory to take a frame near the start. Video work
 * runs on the IO dispatcher and returns null when every frame request fails.
 */
package com.zalvifen.glider.overlay.cs.common

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaDataSource
import android.media.MediaMetadataRetriever
import android.os.Build

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns null when BitmapFactory cannot decode the bytes.
 */
fun decodeImageBytes(bytes: ByteArray): ImageBitmap? =
    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.asImageBitmap()

// Target width and height of a scaled video frame.
internal const val FRAME_TARGET_PX = 480

/**
 * Moves the blocking retriever work off the caller's thread onto Dispatchers.IO.
 */
suspend fun decodeVideoFrame(bytes: ByteArray): ImageBitmap? =
    withContext(Dispatchers.IO) { decodeVideoFrameBlocking(bytes) }

private fun decodeVideoFrameBlocking(bytes: ByteArray): ImageBitmap? {
    if (bytes.isEmpty()) return null
    val retriever = MediaMetadataRetriever()
    try {
        // Serves the video straight from memory.
        retriever.setDataSource(object : MediaDataSource() {
            override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
                // A position past the end signals end of data; after this check the position is
                // below bytes.size, so toInt cannot overflow.
                if (position >= bytes.size) return -1
                val start = position.toInt()
                // Clamps the copy to what remains: with 100 bytes, position 90 and size 32, count
                // is 10.
                val count = minOf(size, bytes.size - start)
                System.arraycopy(bytes, start, buffer, offset, count)
                return count
            }

            override fun getSize(): Long = bytes.size.toLong()

            override fun close() {}
        })
        // Scaled frame extraction needs API 27+; older devices fall back to full frames.
        val frame: Bitmap? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            runCatching {
                retriever.getScaledFrameAtTime(
                    /* timeUs = */ 0L,
                    /* option = */ MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
                    /* dstWidth = */ FRAME_TARGET_PX,
                    /* dstHeight = */ FRAME_TARGET_PX,
                )
            }.getOrNull()
        } else {
            null
        } ?: runCatching {
            retriever.getFrameAtTime(
                /* timeUs = */ 0L,
                /* option = */ MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
            )
        }.getOrNull() ?: runCatching {
            retriever.getFrameAtTime(/* timeUs = */ 0L)
        }.getOrNull()
        // frame holds the first success: each request sits in runCatching, so a throw or a null
        // result falls through from the scaled sync frame to the full sync frame to the
        // default-option frame.
        return frame?.asImageBitmap()
    } catch (_: Exception) {
        // Unsupported or corrupt data yields no frame.
        return null
    } finally {
        runCatching { retriever.release() }
    }
}
