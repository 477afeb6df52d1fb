/*
 * Supplies video frames as ImageBitmap for a given position: each frameAt call moves to the IO
 * dispatcher and holds the mutex so that calls made through this loader use the retriever one at a
 * time. Failed extraction yields null.
 */
package com.zalvifen.glider.overlay.cs.common

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * 프레임 공급자.
 *
 * - [mutex] 로 [frameAt] 이 `retriever` 를 직렬 사용 (`MediaMetadataRetriever` 는
 *   동시 호출에 안전하지 않음).
 */
internal class VideoTrimPickerFrameLoader(
    private val mutex: Mutex,
    private val retriever: MediaMetadataRetriever,
) : VideoFrameLoader {
    override suspend fun frameAt(positionMs: Long): ImageBitmap? = withContext(Dispatchers.IO) {
        mutex.withLock {
            // MediaMetadataRetriever takes microseconds, so 1500 ms becomes 1500000 µs.
            val timeUs = positionMs * 1000L
            val bmp: Bitmap? = runCatching {
                // getScaledFrameAtTime exists only from API 27 (O_MR1); older devices get an
                // unscaled frame.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    retriever.getScaledFrameAtTime(
                        timeUs,
                        MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
                        FRAME_TARGET_PX,
                        FRAME_TARGET_PX,
                    )
                } else {
                    @Suppress("DEPRECATION")
                    retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                }
            }.getOrNull()
            // Both a thrown exception and a null bitmap end as a null result.
            bmp?.asImageBitmap()
        }
    }
}
