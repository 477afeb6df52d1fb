package com.zalvifen.glider.overlay.cs.common

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.zalvifen.glider.overlay.resources.Res
import com.zalvifen.glider.overlay.resources.cd_pause
import com.zalvifen.glider.overlay.resources.cd_play
import com.zalvifen.glider.overlay.resources.video_preview_unsupported
import java.io.File
import org.jetbrains.compose.resources.stringResource

/** How often the playing position is read, ms. */
private const val TICK_MS = 50L

/**
 * A SurfaceView owning a [MediaPlayer]. Playback runs without the surface (it is only the
 * display), so the player prepares as soon as the view exists.
 */
@SuppressLint("ViewConstructor")
internal class PlayerSurface(
    ctx: Context,
    private val isPlaying: MutableState<Boolean>,
    val isReady: MutableState<Boolean>,
    private val positionState: MutableState<Long>,
    /** `pauseAtMs[0]`: position (ms) where playback pauses itself, e.g. a trim end. */
    private val pauseAtMs: LongArray,
) : SurfaceView(ctx), SurfaceHolder.Callback {
    val player = MediaPlayer()
    private val handler = Handler(Looper.getMainLooper())
    private var started = false
    private var lastSeek = -1L

    private val tick = object : Runnable {
        override fun run() {
            if (!started || !player.isPlaying) return
            val pos = player.currentPosition.toLong()
            positionState.value = pos
            if (pos >= pauseAtMs[0]) {
                player.pause()
                started = false
                isPlaying.value = false
            } else {
                handler.postDelayed(this, TICK_MS)
            }
        }
    }

    init {
        holder.addCallback(this)
        player.setOnCompletionListener {
            started = false
            isPlaying.value = false
        }
    }

    /**
     * Applies the wanted state once prepared and returns true when it seeked. With
     * [explicitSeek] a changed [seekMs] (>= 0) is a request that seeks at once; otherwise [seekMs]
     * is the position to show while paused and to play from. A change of [playing] starts or
     * pauses.
     */
    fun sync(playing: Boolean, seekMs: Long, explicitSeek: Boolean): Boolean {
        if (!isReady.value) return false
        val wanted = if (explicitSeek) {
            seekMs != lastSeek
        } else {
            !(playing && started) && seekMs != player.currentPosition.toLong()
        }
        val seeked = seekMs >= 0 && wanted
        if (seeked) {
            lastSeek = seekMs
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                player.seekTo(seekMs, MediaPlayer.SEEK_CLOSEST)
            } else {
                player.seekTo(seekMs.toInt())
            }
            positionState.value = seekMs
        }
        if (playing != started) {
            started = playing
            if (playing) {
                player.start()
                handler.post(tick)
            } else if (player.isPlaying) {
                player.pause()
            }
            isPlaying.value = playing
        }
        return seeked
    }

    fun release() {
        handler.removeCallbacks(tick)
        runCatching { player.release() }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        runCatching { player.setDisplay(holder) }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        runCatching { player.setDisplay(null) }
    }
}

/** Builds a [PlayerSurface], sets its source through [setSource] and prepares it. */
private fun playerView(
    ctx: Context,
    setSource: (MediaPlayer) -> Unit,
    isPlaying: MutableState<Boolean>,
    isReady: MutableState<Boolean>,
    onReady: (Long) -> Unit,
    durationMs: Long,
    pauseAtMs: LongArray,
    positionState: MutableState<Long>,
    durationState: MutableState<Long>,
    onError: () -> Unit = {},
): PlayerSurface = PlayerSurface(ctx, isPlaying, isReady, positionState, pauseAtMs).apply {
    player.setOnPreparedListener { mp ->
        // The known duration stands in when the player reports none.
        val d = mp.duration.toLong().takeIf { it > 0 } ?: durationMs
        durationState.value = d
        isReady.value = true
        onReady(d)
    }
    player.setOnErrorListener { _, _, _ ->
        isPlaying.value = false
        onError()
        true
    }
    runCatching {
        setSource(player)
        player.prepareAsync()
    }.onFailure { onError() }
}

/** A player view for a video [file]; see [PlayerSurface] for [pauseAtMs]. */
fun createVideoView(
    ctx: Context,
    file: File,
    isPlaying: MutableState<Boolean>,
    isReady: MutableState<Boolean>,
    onReady: (Long) -> Unit,
    durationMs: Long,
    pauseAtMs: LongArray,
    positionState: MutableState<Long>,
    durationState: MutableState<Long>,
): View = playerView(
    ctx, { it.setDataSource(file.path) }, isPlaying, isReady, onReady,
    durationMs, pauseAtMs, positionState, durationState,
)

/**
 * Plays a downloaded or picked video held in memory, through a temporary file that is deleted
 * when the player leaves. Playback starts once prepared; with [showControls] a tap pauses and
 * resumes and a play badge shows while paused. A changed [seekRequestMs] (>= 0) seeks and is
 * reported through [onSeekConfirmed].
 */
@Composable
fun VideoBytesPlayer(
    bytes: ByteArray,
    showControls: Boolean = true,
    seekRequestMs: Long = -1L,
    onPositionChange: (Long) -> Unit = {},
    onSeekConfirmed: (Long) -> Unit = {},
    onPrepared: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val file = remember(bytes) {
        File.createTempFile("glider_play_", ".mp4", context.cacheDir).apply { writeBytes(bytes) }
    }
    DisposableEffect(file) { VideoBytesPlayerDisposable(this, file) }
    val isPlaying = remember(file) { mutableStateOf(true) }
    val isReady = remember(file) { mutableStateOf(false) }
    val position = remember(file) { mutableStateOf(0L) }
    val duration = remember(file) { mutableStateOf(0L) }
    val pauseAtMs = remember(file) { longArrayOf(Long.MAX_VALUE) }
    LaunchedEffect(position.value) { onPositionChange(position.value) }
    val pauseText = stringResource(Res.string.cd_pause)
    Box(
        modifier
            .clickable(enabled = showControls) { isPlaying.value = !isPlaying.value }
            .semantics { if (showControls && isPlaying.value) contentDescription = pauseText },
        contentAlignment = Alignment.Center,
    ) {
        AndroidView(
            factory = { ctx ->
                createVideoView(
                    ctx, file, isPlaying, isReady, { onPrepared() }, 0L, pauseAtMs, position, duration,
                )
            },
            update = { v ->
                if ((v as PlayerSurface).sync(isPlaying.value, seekRequestMs, explicitSeek = true)) {
                    onSeekConfirmed(seekRequestMs)
                }
            },
            onRelease = { (it as PlayerSurface).release() },
            modifier = Modifier.matchParentSize(),
        )
        if (showControls && !isPlaying.value) PlayBadge()
    }
}

/**
 * The trim sheet's preview of the source video ([PickedVideo.playable], a content [Uri]). While
 * paused it shows [seekMs]; [playing] plays from there and stops by itself at [endMs], reporting
 * [onEnd]. Positions while playing go to [onPositionChanged].
 */
@Composable
fun VideoTrimPreviewPlayer(
    video: PickedVideo,
    seekMs: Long,
    playing: Boolean,
    endMs: Long,
    onPositionChanged: (Long) -> Unit,
    onEnd: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val uri = video.playable as? Uri
    val failed = remember(video) { mutableStateOf(uri == null) }
    if (failed.value || uri == null) {
        Box(modifier, contentAlignment = Alignment.Center) {
            Text(stringResource(Res.string.video_preview_unsupported), color = Color(0xFF9CA3AF), fontSize = 13.sp)
        }
        return
    }
    val isPlaying = remember(video) { mutableStateOf(false) }
    val isReady = remember(video) { mutableStateOf(false) }
    val position = remember(video) { mutableStateOf(0L) }
    val duration = remember(video) { mutableStateOf(video.durationMs) }
    val pauseAtMs = remember(video) { longArrayOf(endMs) }
    pauseAtMs[0] = endMs
    LaunchedEffect(position.value) { if (isPlaying.value) onPositionChanged(position.value) }
    // The player stopped by itself (trim end or file end) while the sheet still wants playback.
    LaunchedEffect(isPlaying.value) { if (!isPlaying.value && playing) onEnd() }
    AndroidView(
        factory = { ctx ->
            playerView(
                ctx, { it.setDataSource(ctx, uri) }, isPlaying, isReady, {}, video.durationMs,
                pauseAtMs, position, duration, onError = { failed.value = true },
            )
        },
        update = { it.sync(playing, seekMs, explicitSeek = false) },
        onRelease = { it.release() },
        modifier = modifier,
    )
}

/** The round play mark shown over a paused video. */
@Composable
internal fun PlayBadge() {
    Box(
        Modifier.size(56.dp).clip(CircleShape).background(Color(0x66000000)),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = Icons.Filled.PlayArrow,
            contentDescription = stringResource(Res.string.cd_play),
            tint = Color.White,
            modifier = Modifier.size(30.dp),
        )
    }
}
