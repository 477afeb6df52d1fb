package com.zalvifen.glider.overlay.cs.data

import com.zalvifen.glider.overlay.cs.data.net.CsChatError
import com.zalvifen.glider.overlay.cs.data.net.mapHttpStatusToCsChatError
import com.zalvifen.glider.overlay.cs.data.net.redactForLog
import com.zalvifen.glider.overlay.cs.data.net.retryAfterSec
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText
import io.ktor.utils.io.ByteReadChannel
import java.util.concurrent.CancellationException

private suspend inline fun <T> wrap(block: () -> T): T = try {
    block()
} catch (e: CancellationException) {
    throw e
} catch (e: CsChatError) {
    // Already typed — rethrow without re-classifying.
    println("[GliderCs] CsRepository: CsChatError ${e::class.simpleName} — ${redactForLog(e.message)}")
    throw e
} catch (e: ResponseException) {
    val status = e.response.status
    val retry = retryAfterSec(e.response)
    // The body is redacted, trimmed and capped in length before it is
    // attached as a diagnostic.
    val rawBody = runCatching { e.response.bodyAsText() }.getOrNull()
        ?.let { redactForLog(it) }
        ?.trim()
        ?.takeIf { it.isNotEmpty() }
    val msg = buildString {
        append("HTTP ${status.value} ${status.description}")
        if (retry > 0) append(" retryAfter=${retry}s")
        // Caps the body at 1024 characters in the message.
        if (rawBody != null) append(" body=${rawBody.take(1024)}")
    }
    println("[GliderCs] CsRepository: $msg")
    throw mapHttpStatusToCsChatError(status, retry, msg)
} catch (e: Throwable) {
    println("[GliderCs] CsRepository: Throwable ${e::class.simpleName} — ${e.message?.let { redactForLog(it) }}")
    throw CsChatError.Network(e)
}

/**
 * 25 MiB, which is 26,214,400 bytes.
 */
private const val MAX_ATTACHMENT_DOWNLOAD_BYTES = 25L * 1024 * 1024

/**
 * Drain the channel into a single `ByteArray`, failing once more than
 * [maxBytes] bytes have been read.
 */
private suspend fun ByteReadChannel.readUpTo(maxBytes: Long): ByteArray {
    val chunk = ByteArray(64 * 1024)
    val parts = ArrayList<ByteArray>()
    var total = 0L
    while (true) {
        val read = readAvailable(chunk, 0, chunk.size)
        if (read == -1) break
        if (read == 0) continue
        total += read.toLong()
        // Checked before the chunk is kept, so an oversize stream is never fully buffered.
        if (total > maxBytes) {
            throw CsChatError.Validation(413, "attachment stream exceeds ${maxBytes}B limit")
        }
        // Copied because chunk is reused on the next read.
        parts.add(chunk.copyOf(read))
    }
    // toInt holds only while maxBytes fits in an Int; the 25 MiB limit does.
    val out = ByteArray(total.toInt())
    var offset = 0
    for (p in parts) {
        p.copyInto(out, offset)
        offset += p.size
    }
    return out
}
