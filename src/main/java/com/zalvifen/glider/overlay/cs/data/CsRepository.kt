package com.zalvifen.glider.overlay.cs.data

import com.zalvifen.glider.overlay.cs.CsRoomCategory
import com.zalvifen.glider.overlay.cs.data.net.CsChatError
import com.zalvifen.glider.overlay.cs.data.net.IssueAttachmentPresignResponse
import com.zalvifen.glider.overlay.cs.data.net.MessageResponse
import com.zalvifen.glider.overlay.cs.data.net.RoomResponse
import com.zalvifen.glider.overlay.cs.data.net.mapHttpStatusToCsChatError
import com.zalvifen.glider.overlay.cs.data.net.redactForLog
import com.zalvifen.glider.overlay.cs.data.net.retryAfterSec
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText
import io.ktor.utils.io.ByteReadChannel
import java.util.concurrent.CancellationException

/**
 * The CS data layer the screens use. Every failure surfaces as a
 * [com.zalvifen.glider.overlay.cs.data.net.CsChatError].
 */
interface CsRepository {
    /** Issues the first token pair once the config has arrived (no-op when already issued). */
    suspend fun bootstrapAuth()

    /** Rooms of the player; closed rooms only when closed within [includeClosedSinceDays]. */
    suspend fun listRooms(includeClosedSinceDays: Int?): List<RoomResponse>

    suspend fun createRoom(category: CsRoomCategory): RoomResponse

    suspend fun closeRoom(roomId: Long)

    suspend fun sendMessage(roomId: Long, body: String?, attachment: AttachmentRef?): MessageResponse

    /** Messages after [sinceSeq]; [etag] goes out as If-None-Match, a 304 gives [MessagesPage.NotModified]. */
    suspend fun fetchMessagesPage(roomId: Long, sinceSeq: Long?, etag: String?, limit: Int?): MessagesPage

    /** Messages before [beforeSeq] (latest page when null), oldest first. */
    suspend fun fetchMessageHistory(roomId: Long, beforeSeq: Long?, limit: Int?): MessageHistoryPage

    suspend fun presignAttachment(roomId: Long, mimeType: String?, extension: String?): IssueAttachmentPresignResponse

    /** Uploads [bytes] to the presigned URL. */
    suspend fun putAttachment(presign: IssueAttachmentPresignResponse, bytes: ByteArray, mime: String?)

    /** Downloads an attachment, capped at 25 MiB. */
    suspend fun downloadAttachmentBytes(attachmentId: Long): ByteArray

    /** Revokes the access token at the server (best effort) and clears the stored pair. */
    suspend fun revokeAndClear()
}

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
    val retry = e.response.retryAfterSec()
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
    throw status.mapHttpStatusToCsChatError(retry, msg)
} catch (e: Throwable) {
    println("[GliderCs] CsRepository: Throwable ${e::class.simpleName} — ${e.message?.let { redactForLog(it) }}")
    throw CsChatError.Network(e)
}

/**
 * 25 MiB, which is 26,214,400 bytes.
 */
internal const val MAX_ATTACHMENT_DOWNLOAD_BYTES = 25L * 1024 * 1024

/**
 * Drain the channel into a single `ByteArray`, failing once more than
 * [maxBytes] bytes have been read.
 */
internal suspend fun ByteReadChannel.readUpTo(maxBytes: Long): ByteArray {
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
