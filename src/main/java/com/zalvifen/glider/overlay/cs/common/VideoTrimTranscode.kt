package com.zalvifen.glider.overlay.cs.common

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import androidx.compose.ui.graphics.asImageBitmap
import java.io.File
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** `transcodeTrimmed(..)` 트림 MP4 트랜스코드+바이트화 */
internal class VideoTrimTranscode(
    private val context: Context,
    private val startMs: Long,
    private val endMs: Long,
    private val mutex: Mutex,
    private val uri: Uri,
    private val bitrateBps: Long,
    private val onProgress: (Float) -> Unit,
    private val retriever: MediaMetadataRetriever,
) {
    /**
     * 트림된 MP4(startMs~endMs)를 트랜스코드하고, 그 바이트·시작 프레임을 담은
     * [PickedAttachment] 를 돌려준다. 실패 시 null.
     *
     * 시작 프레임 추출은 [mutex] 로 공유 `retriever` 를 직렬화한다.
     */
    suspend fun transcode(): PickedAttachment? =
        run {
            // A fresh name for each trim, so trims of the same range running at once never share a
            // file.
            val out = File.createTempFile("glider_trim_${startMs}_${endMs}_", ".mp4", context.cacheDir)
            val ok = runCatching {
                // Times are passed in microseconds, and a thrown exception counts as failure.
                transcodeTrimmed(context, uri, startMs * 1000L, endMs * 1000L, out, bitrateBps, onProgress)
            }.getOrDefault(false)
            // A missing or empty file fails even if transcodeTrimmed returned true, and the
            // leftover file is removed.
            if (!ok || !out.exists() || out.length() == 0L) {
                runCatching { out.delete() }
                return@run null
            }
            val bytes = runCatching { out.readBytes() }.getOrNull()
            // The cache file is removed once read, so the bytes live only in memory.
            runCatching { out.delete() }
            if (bytes == null) return@run null
            // The preview is taken from the source retriever at startMs, not from the trimmed
            // file, while holding mutex.
            val previewBitmap = mutex.withLock {
                val timeUs = startMs * 1000L
                val scaled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    runCatching {
                        retriever.getScaledFrameAtTime(
                            timeUs,
                            MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
                            FRAME_TARGET_PX,
                            FRAME_TARGET_PX,
                        )
                    }.getOrNull()
                } else {
                    null
                }
                // Fallback order is the scaled frame, then the full frame at the nearest sync
                // point, then the default-option frame; null if all fail.
                val bmp = scaled
                    ?: runCatching {
                        retriever.getFrameAtTime(
                            timeUs,
                            MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
                        )
                    }.getOrNull()
                    ?: runCatching {
                        retriever.getFrameAtTime(
                            timeUs,
                        )
                    }.getOrNull()
                bmp?.asImageBitmap()
            }
            // A missing preview does not fail the result, and sizeBytes always equals bytes.size.
            PickedAttachment(
                bytes = bytes,
                mime = "video/mp4",
                ext = "mp4",
                sizeBytes = bytes.size,
                thumbnail = previewBitmap,
            )
        }
}
