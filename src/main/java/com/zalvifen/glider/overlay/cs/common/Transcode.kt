/*
 * Runs transcoding off the calling thread: the suspend transcode function switches to the IO
 * dispatcher and passes every argument to transcodeOnIo, returning its PickedAttachment.
 */
package com.zalvifen.glider.overlay.cs.common

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex

/**
 * IO 디스패처에서 [transcodeOnIo] 를 호출하는 suspend 진입점.
 */
suspend fun transcode(
    context: Context,
    mutex: Mutex,
    uri: Uri,
    bitrateBps: Long,
    retriever: MediaMetadataRetriever,
    startMs: Long,
    endMs: Long,
    onProgress: (Float) -> Unit,
): PickedAttachment =
    withContext(Dispatchers.IO) {
        // Arguments go in a different order from transcode's own parameters, so any change to
        // transcodeOnIo's signature must keep this positional mapping in step.
        transcodeOnIo(
            context,
            startMs,
            endMs,
            mutex,
            uri,
            bitrateBps,
            onProgress,
            retriever,
        )
    }
