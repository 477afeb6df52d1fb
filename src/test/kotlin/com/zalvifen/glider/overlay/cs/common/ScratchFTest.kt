package com.zalvifen.glider.overlay.cs.common

import android.graphics.Bitmap
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class ScratchFTest {
    @Test
    fun run() {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        val f = File(ctx.cacheDir, "c.mp4").apply { writeBytes(ByteArray(10)) }
        val uri = Uri.fromFile(f)
        val ds = DataSource.toDataSource(uri.toString())
        ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_DURATION, "7000")
        ShadowMediaMetadataRetriever.addScaledFrame(ds, 0, 480, 480, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        val samples = ByteArray(700_000) { it.toByte() }
        ShadowMediaExtractor.addTrack(ds, MediaFormat.createVideoFormat("video/avc", 64, 48), samples)
        val pt = ShadowMediaCodec.CodecConfig(256 * 1024, 256 * 1024) { i, o -> o.put(i) }
        ShadowMediaCodec.addDecoder("video/avc", pt); ShadowMediaCodec.addEncoder("video/avc", pt)
        val v = pickedVideoOf(ctx, uri)!!
        println("dur=${v.durationMs} br=${v.bitrateBps}")
        println("frame0=${runBlocking { v.frames.frameAt(0) }}")
        val t0 = System.currentTimeMillis()
        val a = runBlocking { v.transcode(0, 5000) { p -> } }
        println("size=${a.sizeBytes} eq=${a.bytes.contentEquals(samples)} thumb=${a.thumbnail} ms=${System.currentTimeMillis() - t0}")
    }
}
