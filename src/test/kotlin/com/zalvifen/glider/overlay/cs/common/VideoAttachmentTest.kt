package com.zalvifen.glider.overlay.cs.common

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import com.zalvifen.glider.overlay.GliderOverlay
import com.zalvifen.glider.overlay.cs.CsRoomCategory
import com.zalvifen.glider.overlay.cs.data.net.TokenStore
import com.zalvifen.glider.overlay.di.getOverlayComponent
import com.zalvifen.glider.overlay.resources.Res
import com.zalvifen.glider.overlay.resources.cd_attach_video
import com.zalvifen.glider.overlay.resources.cd_attachment_image
import com.zalvifen.glider.overlay.resources.cd_attachment_preview
import com.zalvifen.glider.overlay.resources.cd_pause
import com.zalvifen.glider.overlay.resources.cd_play
import com.zalvifen.glider.overlay.resources.common_cancel
import com.zalvifen.glider.overlay.resources.trim_done
import com.zalvifen.glider.overlay.resources.trim_estimate
import com.zalvifen.glider.overlay.resources.trim_over_limit
import com.zalvifen.glider.overlay.resources.trim_segment
import com.zalvifen.glider.overlay.resources.trim_title
import com.zalvifen.glider.overlay.resources.tutorial_tap_to_close
import com.zalvifen.glider.overlay.resources.video_too_large
import com.zalvifen.glider.overlay.stubs.GameActivity
import com.zalvifen.glider.overlay.stubs.GameStandIn
import com.zalvifen.glider.overlay.stubs.server.CsChatServer
import java.io.File
import java.nio.ByteBuffer
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * Video attachments as a player sends them: the game stand-in opens a room on the CS server
 * stand-in, the player picks a clip, trims it, sends it and plays it back. The device's media stack
 * is Robolectric's: the clip is a tiny MP4 written here whose metadata, frames and samples are
 * registered with the media shadows (they parse no container), the codecs are pass-through and the
 * muxer writes the raw samples, so the upload carries exactly the clip's samples.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoAttachmentTest {
    private lateinit var server: CsChatServer
    private lateinit var game: GameActivity
    private val players = mutableListOf<android.media.MediaPlayer>()

    @Before
    fun start() {
        server = CsChatServer().start()
        runBlocking { TokenStore().clear() }
        game = GameStandIn.start()
        val passThrough = ShadowMediaCodec.CodecConfig(256 * 1024, 256 * 1024) { input, output -> output.put(input) }
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, passThrough)
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, passThrough)
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
    }

    @After
    fun stop() {
        GameStandIn.stop()
        server.close()
    }

    private fun str(res: StringResource, vararg args: Any) = runBlocking { getString(res, *args) }
    private fun texts() = GameStandIn.texts()
    private fun waitFor(text: String, timeoutMs: Long = 10_000) = GameStandIn.idleUntil(timeoutMs, "\"$text\"") { text in texts() }

    /**
     * Writes a tiny MP4 (ftyp + mdat holding [samples]) and registers it as a [durationMs] clip
     * at [bitrateBps] with the media shadows: metadata, a frame per filmstrip slot, the sample
     * track and the player's timeline.
     */
    private fun makeClip(durationMs: Long, bitrateBps: Long, samples: ByteArray): Uri {
        fun box(type: String, payload: ByteArray) =
            ByteBuffer.allocate(8 + payload.size).putInt(8 + payload.size).put(type.toByteArray()).put(payload).array()
        val file = File(game.cacheDir, "clip.mp4")
        file.writeBytes(box("ftyp", "isom".toByteArray() + ByteArray(4) + "isomavc1".toByteArray()) + box("mdat", samples))
        val uri = Uri.fromFile(file)
        val source = DataSource.toDataSource(uri.toString())
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "$durationMs")
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_BITRATE, "$bitrateBps")
        for (i in 0..7) {
            val frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(30 * i, 90, 200)) }
            ShadowMediaMetadataRetriever.addScaledFrame(source, durationMs * i / 7 * 1000, 480, 480, frame)
        }
        ShadowMediaExtractor.addTrack(source, MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 64, 48), samples)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(durationMs.toInt(), 0) }
        return uri
    }

    /** The game opens CS on a room of the player's (deep link); the player picks [clip] with the video button. */
    private fun pickInRoom(clip: Uri): Long {
        game.sendInit("glider", "player-1", server.baseUrl)
        GameStandIn.idle()
        val repo = getOverlayComponent().csRepository
        val id = runBlocking { repo.createRoom(CsRoomCategory.General).id.also { repo.sendMessage(it, "Boss fight bug", null) } }
        GliderOverlay.openCsRoom(id)
        waitFor("Boss fight bug")
        str(Res.string.tutorial_tap_to_close).let { if (it in texts()) GameStandIn.click(it) } // shown on the first chat
        GameStandIn.click(str(Res.string.cd_attach_video))
        val request = shadowOf(game).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        assertEquals("video/*", request.intent.type)
        shadowOf(game).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(clip))
        waitFor(str(Res.string.trim_title))
        return id
    }

    /** The semantics nodes under [view] (the overlay unless given); [unmerged] looks inside clickable groups (the sheet is one). */
    private fun nodes(view: View = GliderOverlay.view!!, unmerged: Boolean = false): List<SemanticsNode> {
        fun root(v: View): RootForTest? = v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
        val owner = root(view)!!.semanticsOwner
        return walk(if (unmerged) owner.unmergedRootSemanticsNode else owner.rootSemanticsNode)
    }

    /** The last node under [view] showing [text] (or described by it). */
    private fun node(text: String, unmerged: Boolean = false, view: View = GliderOverlay.view!!) = nodes(view, unmerged).last { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text } ||
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { text in it }
    }

    /** A finger drag by [dx] px from ([x], [y]) in [window] (the game's unless given). */
    private fun drag(x: Float, y: Float, dx: Float, window: Window = game.window) {
        val t = SystemClock.uptimeMillis()
        for (step in 0..11) {
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 11 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val ev = MotionEvent.obtain(t, t + step * 16L, action, x + dx * minOf(step, 10) / 10f, y, 0)
            window.decorView.dispatchTouchEvent(ev)
            ev.recycle()
            GameStandIn.idle(16)
        }
        GameStandIn.idle(200)
    }

    @Test
    fun videoButtonOpensThePickerAndTheSheetShowsTheClip() {
        pickInRoom(makeClip(7_000, 800_000, Random(1).nextBytes(4_000)))
        // 800 kbit/s over 7 s = 700,000 bytes.
        assertTrue(texts().toString(), str(Res.string.trim_estimate, "0.6MB", "20.0MB") in texts())
        assertTrue(str(Res.string.trim_segment, "0:07.0") in texts())
        GameStandIn.click(str(Res.string.common_cancel))
        assertFalse(str(Res.string.trim_title) in texts())
    }

    @Test
    fun handlesMoveTheEstimateFollowsAndOverLimitBlocksDone() {
        pickInRoom(makeClip(10_000, 24_000_000, Random(2).nextBytes(4_000)))
        val over = str(Res.string.trim_estimate, "28.6MB", "20.0MB") + "  " + str(Res.string.trim_over_limit, "20.0MB")
        assertTrue(texts().toString(), over in texts())
        assertTrue(node(str(Res.string.trim_done)).config.contains(SemanticsProperties.Disabled))

        // Handle geometry in dp from the sheet's layout, once the chat under it has slid in, scaled by the overlay's px per dp (play icon = 30 dp).
        GameStandIn.idleUntilSettled("the chat at rest") { node(str(Res.string.cd_play), true).boundsInWindow }
        val s = node(str(Res.string.cd_play), true).boundsInWindow.width / 30f
        val left = node("0:00.0", true).boundsInWindow.left
        val right = node("0:10.0", true).boundsInWindow.right
        val y = node("MB", true).boundsInWindow.bottom + 54 * s
        drag(right - 6 * s, y, -(right - left) * 0.45f)
        assertFalse(texts().any { "MB" in it && str(Res.string.trim_over_limit, "20.0MB") in it })
        assertFalse(node(str(Res.string.trim_done)).config.contains(SemanticsProperties.Disabled))

        // The start handle stops one second before the end.
        drag(left + 6 * s, y, right - left)
        assertTrue(texts().toString(), str(Res.string.trim_segment, "0:01.0") in texts())
    }

    @Test
    fun trimmedClipIsTranscodedPreviewedSentShownAndPlays() {
        val samples = Random(3).nextBytes(600_000)
        val roomId = pickInRoom(makeClip(7_000, 800_000, samples))
        GameStandIn.click(str(Res.string.trim_done))
        waitFor(str(Res.string.cd_attachment_preview))
        GameStandIn.click("Send")
        waitFor(str(Res.string.cd_attachment_image))
        val repo = getOverlayComponent().csRepository
        val sent = runBlocking { repo.fetchMessageHistory(roomId, null, 50) }.messages.last()
        assertArrayEquals(samples, runBlocking { repo.downloadAttachmentBytes(sent.attachmentId!!) })

        // The bubble shows the clip's first frame with a play mark; a tap plays it.
        assertTrue(str(Res.string.cd_play) in texts())
        GameStandIn.click(str(Res.string.cd_attachment_image))
        waitFor(str(Res.string.cd_pause))
        GameStandIn.idleUntil(what = "playback") { players.lastOrNull()?.isPlaying == true }
        GameStandIn.idle(500)
        assertTrue(players.last().currentPosition > 0)
    }

    @Test
    fun tooLargeResultShowsTheTooLargeToast() {
        // The metadata promises 1 Mbit/s, the encoded samples come to 21 MiB.
        pickInRoom(makeClip(7_000, 1_000_000, ByteArray(21 * 1024 * 1024) { it.toByte() }))
        GameStandIn.click(str(Res.string.trim_done))
        waitFor(str(Res.string.video_too_large), 30_000)
        assertFalse(str(Res.string.cd_attachment_preview) in texts())
    }

    /** [content] alone in an activity of its own (no overlay), composed and drawn. */
    private fun showSheet(content: @Composable () -> Unit): ComponentActivity =
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().also {
            it.setContent(content = content)
            idleDrawn(it)
        }

    /** Idles and draws [activity]'s window as a device frame would (Compose lays out changed content when drawn). */
    private fun idleDrawn(activity: ComponentActivity) {
        GameStandIn.idle(300)
        val root = activity.window.decorView
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
    }

    private fun sheetTexts(activity: ComponentActivity) =
        nodes(activity.window.decorView).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun filmstripFramesAreEvenlySpacedAndTheEstimateFollowsTheBitrate() {
        val asked = mutableListOf<Long>()
        val loader = object : VideoFrameLoader {
            override suspend fun frameAt(positionMs: Long): ImageBitmap? = null.also { asked += positionMs }
        }
        val video = mutableStateOf(PickedVideo(7_000, loader, 8_000_000))
        val sheet = showSheet { VideoTrimSheet(video.value, {}, { _, _ -> }) }
        // 8 Mbit/s over 7 s = 7,000,000 bytes = 6.6 MiB (tenths truncated).
        assertTrue(str(Res.string.trim_estimate, "6.6MB", "20.0MB") in sheetTexts(sheet))
        assertEquals((0..7).map { it * 1_000L }, asked)

        // A different, shorter clip in the same sheet: without a bitrate there is no estimate, and
        // the selection is the new clip's whole length.
        video.value = PickedVideo(3_000, loader, 0)
        idleDrawn(sheet)
        assertTrue(sheetTexts(sheet).none { "MB" in it })
        assertTrue(sheetTexts(sheet).toString(), str(Res.string.trim_segment, "0:03.0") in sheetTexts(sheet))
    }

    @Test
    fun aHandleFollowsTheFingerAfterTheTrackWidens() {
        val video = PickedVideo(10_000, object : VideoFrameLoader {
            override suspend fun frameAt(positionMs: Long): ImageBitmap? = null
        })
        val width = mutableStateOf(200.dp)
        val sheet = showSheet { Box(Modifier.width(width.value)) { VideoTrimSheet(video, {}, { _, _ -> }) } }
        val d = sheet.resources.displayMetrics.density
        // The end handle (12 dp) ends at the end label's right edge (the last "0:10.0"); its band is
        // 54 dp below the labels.
        fun endHandle() = node("0:10.0", true, sheet.window.decorView).boundsInWindow.let { Offset(it.right - 6 * d, it.bottom + 54 * d) }
        // The player touches the end handle, then the window widens (a rotation).
        endHandle().let { drag(it.x, it.y, 0f, sheet.window) }
        width.value = 320.dp
        idleDrawn(sheet)

        // Half the usable track (its width less both handles) is half the clip.
        val usable = endHandle().x + 6 * d - node("0:00.0", true, sheet.window.decorView).boundsInWindow.left - 24 * d
        endHandle().let { drag(it.x, it.y, -usable / 2, sheet.window) }
        assertTrue(sheetTexts(sheet).toString(), sheetTexts(sheet).any { it.startsWith("0:05.") })
    }
}
