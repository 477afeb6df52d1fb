package com.zalvifen.glider.overlay.cs.common

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.zalvifen.glider.overlay.resources.Res
import com.zalvifen.glider.overlay.resources.common_cancel
import com.zalvifen.glider.overlay.resources.trim_done
import com.zalvifen.glider.overlay.theme.primaryColor
import com.zalvifen.glider.overlay.theme.textColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.stringResource

/**
 * Opens the system picker for video files. The picked video is opened off the main thread and handed
 * to [onPicked] as a [PickedVideo]; null when the pick was cancelled or the file is no readable
 * video. The receiver owns the result and calls [PickedVideo.release] when done with it.
 */
@Composable
fun rememberVideoPickerLauncher(onPicked: (PickedVideo?) -> Unit): () -> Unit {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) {
            onPicked(null)
        } else {
            scope.launch { onPicked(withContext(Dispatchers.IO) { pickedVideoOf(context.applicationContext, uri) }) }
        }
    }
    return remember(launcher) { { launcher.launch("video/*") } }
}

/**
 * Opens [uri] with one retriever shared (under one mutex) by the filmstrip frames and the
 * transcode's preview frame. Duration and bitrate come from its metadata (0 when missing).
 */
internal fun pickedVideoOf(context: Context, uri: Uri): PickedVideo? {
    val retriever = MediaMetadataRetriever()
    val opened = runCatching { retriever.setDataSource(context, uri) }
    if (opened.isFailure) {
        runCatching { retriever.release() }
        return null
    }
    fun meta(key: Int) = runCatching { retriever.extractMetadata(key) }.getOrNull()?.toLongOrNull() ?: 0L
    val mutex = Mutex()
    val bitrateBps = meta(MediaMetadataRetriever.METADATA_KEY_BITRATE)
    return PickedVideo(
        durationMs = meta(MediaMetadataRetriever.METADATA_KEY_DURATION),
        frames = VideoTrimPickerFrameLoader(mutex, retriever),
        bitrateBps = bitrateBps,
        playable = uri,
        transcode = { startMs, endMs, onProgress ->
            transcode(context, mutex, uri, bitrateBps, retriever, startMs, endMs, onProgress)
        },
        // Waits for a frame or thumbnail being read, off the main thread.
        release = { CoroutineScope(Dispatchers.IO).launch { mutex.withLock { runCatching { retriever.release() } } } },
    )
}

/** Cancel / done row of a trim picker; done hands the current range to [onTrim]. */
@Composable
fun VideoTrimPickerControls(
    video: PickedVideo,
    startMs: Long,
    isStartDrag: Boolean,
    endMs: Long,
    onTrim: (Pair<Long, Long>) -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(modifier.fillMaxWidth().padding(vertical = 12.dp)) {
        Text(
            stringResource(Res.string.common_cancel),
            color = textColor,
            modifier = Modifier.clickable(onClick = onCancel).padding(8.dp),
        )
        Spacer(Modifier.weight(1f))
        Text(
            stringResource(Res.string.trim_done),
            color = primaryColor,
            modifier = Modifier.clickable { onTrim(startMs to endMs) }.padding(8.dp),
        )
    }
}

/** A trim picker: the frame at the handle being dragged (start or end) above its controls. */
@Composable
fun VideoTrimPickerContent(
    video: PickedVideo,
    startMs: Long,
    isStartDrag: Boolean,
    endMs: Long,
    onTrim: (Pair<Long, Long>) -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val atMs = if (isStartDrag) startMs else endMs
    var frame by remember { mutableStateOf<ImageBitmap?>(null) }
    LaunchedEffect(video, atMs) { frame = video.frames.frameAt(atMs) }
    Column(modifier) {
        Box(Modifier.fillMaxWidth().weight(1f)) {
            frame?.let { Image(bitmap = it, contentDescription = null, modifier = Modifier.fillMaxWidth()) }
        }
        VideoTrimPickerControls(video, startMs, isStartDrag, endMs, onTrim, onCancel)
    }
}

/**
 * Runs [content] in this Composer: how the compiled-form wrappers (VideoTrimPickerControlsRenderer, VideoTrimPickerContentRenderer,
 * VideoBytesPlayerRenderer) render,
 * since a composable lambda is a (Composer, Int) -> Unit once compiled.
 */
internal fun Composer.render(changed: Int, content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    (content as (Composer, Int) -> Unit)(this, changed)
}
