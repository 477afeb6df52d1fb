/*
 * Trims a video to a time span by decoding its video track, re-encoding the frames as H.264 and
 * writing them into an MP4 along with the span's audio samples, which are copied unchanged. One
 * loop in transcodeTrimmed feeds extractor samples to the decoder, hands each in-range decoded
 * frame to the encoder, and drains encoder output to the muxer. Frames are copied plane by plane
 * through copyYuv where both codecs expose images, and as raw bytes otherwise. The muxer starts
 * only when the encoder reports its output format, and copyAudio runs after the video loop on the
 * same extractor. transcodeOnIo turns a null result from VideoTrimTranscode into an IOException.
 */
package com.zalvifen.glider.overlay.cs.common

import android.content.Context
import android.media.Image
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.media.MediaMuxer
import android.net.Uri
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import kotlinx.coroutines.sync.Mutex

/** Codec wait per dequeue, µs. */
private const val TIMEOUT_US = 10_000L

/** Encoder bitrate when the source's is unknown. */
private const val DEFAULT_BITRATE_BPS = 2_000_000L

/**
 * The [startMs, endMs) segment as an MP4 [PickedAttachment] with its first frame as thumbnail
 * ([VideoTrimTranscode]); throws when the transcode fails.
 */
suspend fun transcodeOnIo(
    context: Context,
    startMs: Long,
    endMs: Long,
    mutex: Mutex,
    uri: Uri,
    bitrateBps: Long,
    onProgress: (Float) -> Unit,
    retriever: MediaMetadataRetriever,
): PickedAttachment =
    VideoTrimTranscode(context, startMs, endMs, mutex, uri, bitrateBps, onProgress, retriever).transcode()
        ?: throw IOException("transcode failed")

/**
 * Re-encodes the video frames of [uri] between [startUs] and [endUs] to H.264 at [bitrateBps]
 * (the source's size and frame rate) and copies the audio samples of that span, into an MP4 at
 * [out] with times starting at 0. Frames go decoder → encoder through byte buffers, as YUV 420
 * images where the codecs give them. [onProgress] gets 0..1 by frame time. Returns true when the
 * file was written to its end.
 */
fun transcodeTrimmed(
    context: Context,
    uri: Uri,
    startUs: Long,
    endUs: Long,
    out: File,
    bitrateBps: Long,
    onProgress: (Float) -> Unit,
): Boolean {
    // The codecs and muxer are nullable vars declared outside the try, so the finally block can
    // release whichever of them were created before a failure.
    val extractor = MediaExtractor()
    var decoder: MediaCodec? = null
    var encoder: MediaCodec? = null
    var muxer: MediaMuxer? = null
    try {
        extractor.setDataSource(context, uri, null)
        val tracks = (0 until extractor.trackCount).map { extractor.getTrackFormat(it) }
        val videoTrack = tracks.indexOfFirst { it.getString(MediaFormat.KEY_MIME).orEmpty().startsWith("video/") }
        val audioTrack = tracks.indexOfFirst { it.getString(MediaFormat.KEY_MIME).orEmpty().startsWith("audio/") }
        // Without a video track nothing is written; a missing audio track leaves audioTrack at -1,
        // and audio is then skipped.
        if (videoTrack < 0) return false
        val inFormat = tracks[videoTrack]
        val width = inFormat.getInteger(MediaFormat.KEY_WIDTH)
        val height = inFormat.getInteger(MediaFormat.KEY_HEIGHT)
        val flexible = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible
        extractor.selectTrack(videoTrack)
        // Decoding must begin at a keyframe, so earlier frames are decoded too and then dropped by
        // the startUs check below.
        extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
        val dec = MediaCodec.createDecoderByType(inFormat.getString(MediaFormat.KEY_MIME)!!)
        decoder = dec
        // Flexible YUV 420 lets getOutputImage return planes that copyYuv can read.
        inFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, flexible)
        dec.configure(inFormat, null, null, 0)
        dec.start()
        val outFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height).apply {
            setInteger(MediaFormat.KEY_COLOR_FORMAT, flexible)
            // A bitrate of zero or less falls back to 2 Mbps, and a value above Int.MAX_VALUE is
            // clamped: 3_000_000_000 becomes 2147483647.
            val bps = if (bitrateBps > 0) bitrateBps else DEFAULT_BITRATE_BPS
            setInteger(MediaFormat.KEY_BIT_RATE, bps.coerceAtMost(Int.MAX_VALUE.toLong()).toInt())
            val fps = if (inFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) inFormat.getInteger(MediaFormat.KEY_FRAME_RATE) else 30
            setInteger(MediaFormat.KEY_FRAME_RATE, fps)
            // Asks for one keyframe per second of output.
            setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
        }
        val enc = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
        encoder = enc
        enc.configure(outFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        enc.start()
        val mux = MediaMuxer(out.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        muxer = mux
        // Rotation is carried only as a container hint; the pixels themselves are not rotated.
        if (inFormat.containsKey(MediaFormat.KEY_ROTATION)) {
            mux.setOrientationHint(inFormat.getInteger(MediaFormat.KEY_ROTATION))
        }

        val info = MediaCodec.BufferInfo()
        // A value of -1 means the track has not been added yet; the write at 129 and the return at
        // 188 check it.
        var videoOut = -1
        var audioOut = -1
        var inputDone = false
        var decodeDone = false
        var encodeDone = false
        // Moves one encoder output to the muxer; the first output is the format that starts it.
        fun drainEncoder() {
            val i = enc.dequeueOutputBuffer(info, TIMEOUT_US)
            if (i == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The audio track is added here as well, because a muxer takes no new tracks once
                // it has started.
                videoOut = mux.addTrack(enc.outputFormat)
                if (audioTrack >= 0) audioOut = mux.addTrack(tracks[audioTrack])
                mux.start()
            } else if (i >= 0) {
                // Codec config buffers are not written as samples; the muxer takes that data from
                // the track format passed to addTrack.
                val config = info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0
                if (!config && info.size > 0 && videoOut >= 0) mux.writeSampleData(videoOut, enc.getOutputBuffer(i)!!, info)
                // The end-of-stream flag on an encoder buffer is what ends the main loop.
                encodeDone = info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                enc.releaseOutputBuffer(i, false)
            }
        }
        // An encoder input buffer, draining the encoder while none is free.
        fun encoderInput(): Int {
            while (true) {
                val j = enc.dequeueInputBuffer(TIMEOUT_US)
                if (j >= 0) return j
                // Draining frees encoder buffers, which lets an input slot open up.
                drainEncoder()
            }
        }

        // Each pass does at most one step of each stage, and each dequeue waits up to TIMEOUT_US.
        while (!encodeDone) {
            if (!inputDone) {
                val i = dec.dequeueInputBuffer(TIMEOUT_US)
                if (i >= 0) {
                    val n = extractor.readSampleData(dec.getInputBuffer(i)!!, 0)
                    val t = extractor.sampleTime
                    // Running out of samples, or reaching a sample past endUs, sends an empty
                    // end-of-stream buffer to the decoder.
                    if (n < 0 || t > endUs) {
                        dec.queueInputBuffer(i, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                        inputDone = true
                    } else {
                        dec.queueInputBuffer(i, 0, n, t, 0)
                        extractor.advance()
                    }
                }
            }
            if (!decodeDone) {
                val o = dec.dequeueOutputBuffer(info, TIMEOUT_US)
                if (o >= 0) {
                    val t = info.presentationTimeUs
                    val eos = info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                    // With a start of 2_000_000 and an end of 5_000_000, a 1_500_000 frame from
                    // the keyframe seek is dropped, and a 3_500_000 frame is encoded at 1_500_000
                    // with progress 0.5.
                    if (info.size > 0 && t in startUs..endUs) {
                        val j = encoderInput()
                        val src = dec.getOutputImage(o)
                        // The encoder's image is asked for only when the decoder gave one;
                        // otherwise the byte-buffer path below is used.
                        val dst = src?.let { enc.getInputImage(j) }
                        val size = if (src != null && dst != null) {
                            copyYuv(src, dst)
                            // This is the byte size of a YUV 420 frame: 1280×720 gives 1382400.
                            width * height * 3 / 2
                        } else {
                            val from = dec.getOutputBuffer(o)!!
                            // Only the valid range from offset to offset+size is copied into the
                            // cleared encoder buffer.
                            from.position(info.offset).limit(info.offset + info.size)
                            enc.getInputBuffer(j)!!.apply { clear() }.put(from)
                            info.size
                        }
                        enc.queueInputBuffer(j, 0, size, t - startUs, 0)
                        // coerceAtLeast(1) avoids dividing by zero when start equals end.
                        onProgress(((t - startUs).toFloat() / (endUs - startUs).coerceAtLeast(1L)).coerceIn(0f, 1f))
                    }
                    dec.releaseOutputBuffer(o, false)
                    if (eos) {
                        // Forwarding end-of-stream makes the encoder emit its own end-of-stream
                        // flag, which sets encodeDone.
                        enc.queueInputBuffer(encoderInput(), 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                        decodeDone = true
                    }
                }
            }
            drainEncoder()
        }
        // If the encoder never reported a format, there is no video track and the file is not
        // finished.
        if (videoOut < 0) return false
        if (audioOut >= 0) copyAudio(extractor, videoTrack, audioTrack, tracks[audioTrack], startUs, endUs, mux, audioOut)
        // Stopping finalises the MP4; onProgress(1f) is sent only on this path.
        mux.stop()
        onProgress(1f)
        return true
    } catch (e: Exception) {
        // Any exception is logged and reported as false; the finally block still runs.
        println("[GliderCs] transcode failed: ${e::class.simpleName}: ${e.message}")
        return false
    } finally {
        // Each call is wrapped on its own so that one failing stop or release does not skip the
        // rest.
        runCatching { decoder?.stop() }
        runCatching { decoder?.release() }
        runCatching { encoder?.stop() }
        runCatching { encoder?.release() }
        runCatching { muxer?.release() }
        runCatching { extractor.release() }
    }
}

/** Copies the audio samples of [startUs, endUs] unchanged, shifted to start at 0. */
private fun copyAudio(
    extractor: MediaExtractor,
    videoTrack: Int,
    audioTrack: Int,
    format: MediaFormat,
    startUs: Long,
    endUs: Long,
    mux: MediaMuxer,
    track: Int,
) {
    // The same extractor is reused, now switched from the video track to the audio track.
    extractor.unselectTrack(videoTrack)
    extractor.selectTrack(audioTrack)
    // Samples that the sync seek lands on before startUs are skipped by the check below.
    extractor.seekTo(startUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
    // Without KEY_MAX_INPUT_SIZE, the read buffer is 256 KiB.
    val max = if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) else 256 * 1024
    val buf = ByteBuffer.allocate(max)
    val info = MediaCodec.BufferInfo()
    while (true) {
        val n = extractor.readSampleData(buf, 0)
        val t = extractor.sampleTime
        // endUs is inclusive here, matching the video range check.
        if (n < 0 || t > endUs) break
        if (t >= startUs) {
            // MediaExtractor's SAMPLE_FLAG_SYNC and MediaCodec's BUFFER_FLAG_KEY_FRAME are both 1.
            info.set(0, n, t - startUs, extractor.sampleFlags and MediaCodec.BUFFER_FLAG_KEY_FRAME)
            mux.writeSampleData(track, buf, info)
        }
        extractor.advance()
    }
}

/** Copies the three planes of a YUV 420 image, honouring each side's row and pixel strides. */
private fun copyYuv(src: Image, dst: Image) {
    // Only the area both images share is copied.
    val w = minOf(src.width, dst.width)
    val h = minOf(src.height, dst.height)
    for (p in 0 until 3) {
        val s = src.planes[p]
        val d = dst.planes[p]
        val sb = s.buffer
        val db = d.buffer
        // Chroma planes are halved in each direction: a 1281×720 frame copies 640×360 chroma
        // samples.
        val shift = if (p == 0) 0 else 1
        for (y in 0 until (h shr shift)) {
            for (x in 0 until (w shr shift)) {
                // Absolute get and put leave the buffer positions untouched; using per-plane
                // strides lets either planar or interleaved layouts be read and written.
                db.put(y * d.rowStride + x * d.pixelStride, sb.get(y * s.rowStride + x * s.pixelStride))
            }
        }
    }
}
