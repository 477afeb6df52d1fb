/*
 * Turns customer-support chat calls into suspend methods that return API payloads or throw
 * CsChatError, by forwarding each call to the chat API, the auth bootstrapper or the client taken
 * from the auth client holder. Each method runs exactly one remote call inside its own copy of the
 * same catch ladder. The order of the clauses matters: cancellation and CsChatError must come
 * before ResponseException and Throwable, or the later clauses would absorb them. For attachments,
 * presignAttachment returns the response that putAttachment takes, and downloadAttachmentBytes
 * chains a chat API lookup with a direct fetch. revokeAndClear is the one method that lets no
 * failure out.
 */
package com.zalvifen.glider.overlay.cs.data

import com.zalvifen.glider.overlay.cs.CsRoomCategory
import com.zalvifen.glider.overlay.cs.data.net.AuthHttpClient
import com.zalvifen.glider.overlay.cs.data.net.CsChatApi
import com.zalvifen.glider.overlay.cs.data.net.CsChatError
import com.zalvifen.glider.overlay.cs.data.net.IssueAttachmentPresignResponse
import com.zalvifen.glider.overlay.cs.data.net.RawMessagesPage
import com.zalvifen.glider.overlay.cs.data.net.RoomResponse
import com.zalvifen.glider.overlay.cs.data.net.MessageResponse
import com.zalvifen.glider.overlay.cs.data.net.SendMessageRequest
import com.zalvifen.glider.overlay.cs.data.net.mapHttpStatusToCsChatError
import com.zalvifen.glider.overlay.cs.data.net.redactForLog
import com.zalvifen.glider.overlay.cs.data.net.retryAfterSec

import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.header
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentLength

import me.tatarka.inject.annotations.Inject

/**
 * Production [CsRepository]. Token bootstrap delegates to [AuthBootstrap]; chat calls delegate to [CsChatApi].
 *
 * Exception translation: a [ResponseException] is mapped to [CsChatError] via [mapHttpStatusToCsChatError];
 * cancellation is rethrown unchanged; a [CsChatError] is logged and rethrown; any other failure is wrapped in
 * [CsChatError.Network].
 *
 * @see AuthBootstrap
 * @see CsChatApi
 */
@Inject
class CsRepositoryImpl(
    private val chatApi: CsChatApi,
    private val authBootstrap: AuthBootstrap,
    private val authClientHolder: AuthHttpClient,
) : CsRepository {

    /**
     * Issues the initial token through authBootstrap and returns nothing, so any failure reaches
     * the caller only as a CsChatError or a cancellation.
     */
    override suspend fun bootstrapAuth() {
        try {
            authBootstrap.issueInitialToken()
        } catch (cancelled: kotlinx.coroutines.CancellationException) {
            // Rethrown untouched so coroutine cancellation keeps propagating; if this clause came
            // after the Throwable clause, cancellation would be wrapped in Network.
            throw cancelled
        } catch (typed: CsChatError) {
            println("[GliderCs] CsRepository: CsChatError ${typed::class.simpleName} — ${redactForLog(typed.message)}")
            // A CsChatError raised further down keeps its own subtype here instead of being
            // rewrapped as Network.
            throw typed
        } catch (http: ResponseException) {
            val status = http.response.status
            // The retry hint is added to the description only when it is greater than zero, so a
            // zero value leaves the retryAfter segment out.
            val retryAfterSec = http.response.retryAfterSec()
            // Reading the error body can itself fail, and runCatching turns that into null. The
            // text is redacted before it is trimmed, and a blank result becomes null, so no empty
            // body= segment is written.
            val body = runCatching { http.response.bodyAsText() }.getOrNull()
                ?.let(::redactForLog)
                ?.trim()
                ?.takeIf { it.isNotEmpty() }
            // For a 429 response with a retry hint of 30 and a body of {"code":"rate"}, assuming
            // redaction leaves it unchanged, the description is HTTP 429 Too Many Requests
            // retryAfter=30s body={"code":"rate"}.
            val desc = buildString {
                append("HTTP ${status.value} ${status.description}")
                if (retryAfterSec > 0) append(" retryAfter=${retryAfterSec}s")
                // take(1024) limits characters, not bytes, and is applied after redaction and
                // trimming.
                if (body != null) append(" body=${body.take(1024)}")
            }
            println("[GliderCs] CsRepository: $desc")
            // The status, the retry hint and the description all go to mapHttpStatusToCsChatError,
            // and its result is what the caller sees; the ResponseException itself is not passed
            // on.
            throw status.mapHttpStatusToCsChatError(retryAfterSec, desc)
        } catch (cause: Throwable) {
            // The message is redacted only when it is non-null, so a failure without a message
            // prints null.
            println("[GliderCs] CsRepository: Throwable ${cause::class.simpleName} — ${cause.message?.let(::redactForLog)}")
            // Keeps the original failure as the cause of Network, so it can still be inspected
            // after translation.
            throw CsChatError.Network(cause)
        }
    }

    /**
     * Returns only the data list from the API response and drops the rest of the envelope;
     * includeClosedSinceDays is forwarded as it is, including null.
     */
    override suspend fun listRooms(includeClosedSinceDays: Int?): List<RoomResponse> {
        try {
            return chatApi.listRooms(includeClosedSinceDays = includeClosedSinceDays).data
        } catch (cancelled: kotlinx.coroutines.CancellationException) {
            throw cancelled
        } catch (typed: CsChatError) {
            println("[GliderCs] CsRepository: CsChatError ${typed::class.simpleName} — ${redactForLog(typed.message)}")
            throw typed
        } catch (http: ResponseException) {
            // This catch ladder is the same one used in every method of the class, so a change to
            // how errors are described or mapped has to be made in each copy to keep them
            // consistent.
            val status = http.response.status
            val retryAfterSec = http.response.retryAfterSec()
            val body = runCatching { http.response.bodyAsText() }.getOrNull()
                ?.let(::redactForLog)
                ?.trim()
                ?.takeIf { it.isNotEmpty() }
            val desc = buildString {
                append("HTTP ${status.value} ${status.description}")
                if (retryAfterSec > 0) append(" retryAfter=${retryAfterSec}s")
                if (body != null) append(" body=${body.take(1024)}")
            }
            println("[GliderCs] CsRepository: $desc")
            throw status.mapHttpStatusToCsChatError(retryAfterSec, desc)
        } catch (cause: Throwable) {
            println("[GliderCs] CsRepository: Throwable ${cause::class.simpleName} — ${cause.message?.let(::redactForLog)}")
            throw CsChatError.Network(cause)
        }
    }

    /**
     * Returns the created room exactly as the chat API returns it, with no local defaults or
     * checks on the category.
     */
    override suspend fun createRoom(category: CsRoomCategory): RoomResponse {
        try {
            return chatApi.createRoom(category)
        } catch (cancelled: kotlinx.coroutines.CancellationException) {
            throw cancelled
        } catch (typed: CsChatError) {
            println("[GliderCs] CsRepository: CsChatError ${typed::class.simpleName} — ${redactForLog(typed.message)}")
            throw typed
        } catch (http: ResponseException) {
            val status = http.response.status
            val retryAfterSec = http.response.retryAfterSec()
            val body = runCatching { http.response.bodyAsText() }.getOrNull()
                ?.let(::redactForLog)
                ?.trim()
                ?.takeIf { it.isNotEmpty() }
            val desc = buildString {
                append("HTTP ${status.value} ${status.description}")
                if (retryAfterSec > 0) append(" retryAfter=${retryAfterSec}s")
                if (body != null) append(" body=${body.take(1024)}")
            }
            println("[GliderCs] CsRepository: $desc")
            throw status.mapHttpStatusToCsChatError(retryAfterSec, desc)
        } catch (cause: Throwable) {
            println("[GliderCs] CsRepository: Throwable ${cause::class.simpleName} — ${cause.message?.let(::redactForLog)}")
            throw CsChatError.Network(cause)
        }
    }

    /**
     * Completes normally once the chat API call returns; nothing from the response is returned.
     */
    override suspend fun closeRoom(roomId: Long) {
        try {
            chatApi.closeRoom(roomId)
        } catch (cancelled: kotlinx.coroutines.CancellationException) {
            throw cancelled
        } catch (typed: CsChatError) {
            println("[GliderCs] CsRepository: CsChatError ${typed::class.simpleName} — ${redactForLog(typed.message)}")
            throw typed
        } catch (http: ResponseException) {
            val status = http.response.status
            val retryAfterSec = http.response.retryAfterSec()
            val body = runCatching { http.response.bodyAsText() }.getOrNull()
                ?.let(::redactForLog)
                ?.trim()
                ?.takeIf { it.isNotEmpty() }
            val desc = buildString {
                append("HTTP ${status.value} ${status.description}")
                if (retryAfterSec > 0) append(" retryAfter=${retryAfterSec}s")
                if (body != null) append(" body=${body.take(1024)}")
            }
            println("[GliderCs] CsRepository: $desc")
            throw status.mapHttpStatusToCsChatError(retryAfterSec, desc)
        } catch (cause: Throwable) {
            println("[GliderCs] CsRepository: Throwable ${cause::class.simpleName} — ${cause.message?.let(::redactForLog)}")
            throw CsChatError.Network(cause)
        }
    }

    /**
     * Builds a SendMessageRequest from the text and the optional attachment reference. With a null
     * attachment, all three attachment fields are null.
     */
    override suspend fun sendMessage(
        roomId: Long,
        body: String?,
        attachment: AttachmentRef?,
    ): MessageResponse {
        try {
            return chatApi.sendMessage(
                roomId,
                SendMessageRequest(
                    body = body,
                    attachmentStagingKey = attachment?.stagingKey,
                    attachmentMimeType = attachment?.mimeType,
                    attachmentByteSize = attachment?.byteSize?.toLong(),
                ),
            )
        } catch (cancelled: kotlinx.coroutines.CancellationException) {
            throw cancelled
        } catch (typed: CsChatError) {
            println("[GliderCs] CsRepository: CsChatError ${typed::class.simpleName} — ${redactForLog(typed.message)}")
            throw typed
        } catch (http: ResponseException) {
            val status = http.response.status
            val retryAfterSec = http.response.retryAfterSec()
            // Named bodyText because body is already the message-text parameter of this method.
            val bodyText = runCatching { http.response.bodyAsText() }.getOrNull()
                ?.let(::redactForLog)
                ?.trim()
                ?.takeIf { it.isNotEmpty() }
            val desc = buildString {
                append("HTTP ${status.value} ${status.description}")
                if (retryAfterSec > 0) append(" retryAfter=${retryAfterSec}s")
                if (bodyText != null) append(" body=${bodyText.take(1024)}")
            }
            println("[GliderCs] CsRepository: $desc")
            throw status.mapHttpStatusToCsChatError(retryAfterSec, desc)
        } catch (cause: Throwable) {
            println("[GliderCs] CsRepository: Throwable ${cause::class.simpleName} — ${cause.message?.let(::redactForLog)}")
            throw CsChatError.Network(cause)
        }
    }

    /**
     * Fetches one page of messages after sinceSeq, passing along the caller's previous etag, and
     * converts the raw API page into the repository's MessagesPage.
     */
    override suspend fun fetchMessagesPage(
        roomId: Long,
        sinceSeq: Long?,
        etag: String?,
        limit: Int?,
    ): MessagesPage {
        // Modified copies data, hasMore and lastSeq from the body, plus the etag and the polling
        // hint from the response; NotModified carries only the etag and the hint, with no
        // messages.
        try {
            // listMessages takes roomId, sinceSeq, limit and then etag, which is a different order
            // from this method's parameters; limit and etag have different types, so swapping them
            // would not compile.
            return when (val raw = chatApi.listMessages(roomId, sinceSeq, limit, etag)) {
                is RawMessagesPage.Modified -> MessagesPage.Modified(
                    messages = raw.body.data,
                    hasMore = raw.body.hasMore,
                    lastSeq = raw.body.lastSeq,
                    etag = raw.etag,
                    nextPollingHintSec = raw.nextPollingHintSec,
                )
                is RawMessagesPage.NotModified -> MessagesPage.NotModified(
                    etag = raw.etag,
                    nextPollingHintSec = raw.nextPollingHintSec,
                )
            }
        } catch (cancelled: kotlinx.coroutines.CancellationException) {
            throw cancelled
        } catch (typed: CsChatError) {
            println("[GliderCs] CsRepository: CsChatError ${typed::class.simpleName} — ${redactForLog(typed.message)}")
            throw typed
        } catch (http: ResponseException) {
            val status = http.response.status
            val retryAfterSec = http.response.retryAfterSec()
            val body = runCatching { http.response.bodyAsText() }.getOrNull()
                ?.let(::redactForLog)
                ?.trim()
                ?.takeIf { it.isNotEmpty() }
            val desc = buildString {
                append("HTTP ${status.value} ${status.description}")
                if (retryAfterSec > 0) append(" retryAfter=${retryAfterSec}s")
                if (body != null) append(" body=${body.take(1024)}")
            }
            println("[GliderCs] CsRepository: $desc")
            throw status.mapHttpStatusToCsChatError(retryAfterSec, desc)
        } catch (cause: Throwable) {
            println("[GliderCs] CsRepository: Throwable ${cause::class.simpleName} — ${cause.message?.let(::redactForLog)}")
            throw CsChatError.Network(cause)
        }
    }

    /**
     * Loads messages older than beforeSeq and keeps only the data and hasMore fields of the
     * response in a MessageHistoryPage.
     */
    override suspend fun fetchMessageHistory(
        roomId: Long,
        beforeSeq: Long?,
        limit: Int?,
    ): MessageHistoryPage {
        try {
            // A null beforeSeq or limit is passed to listMessageHistory unchanged.
            val resp = chatApi.listMessageHistory(roomId, beforeSeq, limit)
            return MessageHistoryPage(messages = resp.data, hasMore = resp.hasMore)
        } catch (cancelled: kotlinx.coroutines.CancellationException) {
            throw cancelled
        } catch (typed: CsChatError) {
            println("[GliderCs] CsRepository: CsChatError ${typed::class.simpleName} — ${redactForLog(typed.message)}")
            throw typed
        } catch (http: ResponseException) {
            val status = http.response.status
            val retryAfterSec = http.response.retryAfterSec()
            val body = runCatching { http.response.bodyAsText() }.getOrNull()
                ?.let(::redactForLog)
                ?.trim()
                ?.takeIf { it.isNotEmpty() }
            val desc = buildString {
                append("HTTP ${status.value} ${status.description}")
                if (retryAfterSec > 0) append(" retryAfter=${retryAfterSec}s")
                if (body != null) append(" body=${body.take(1024)}")
            }
            println("[GliderCs] CsRepository: $desc")
            throw status.mapHttpStatusToCsChatError(retryAfterSec, desc)
        } catch (cause: Throwable) {
            println("[GliderCs] CsRepository: Throwable ${cause::class.simpleName} — ${cause.message?.let(::redactForLog)}")
            throw CsChatError.Network(cause)
        }
    }

    /**
     * Asks the chat API for a presigned upload target for the room; the response returned here is
     * the value putAttachment takes as presign.
     */
    override suspend fun presignAttachment(
        roomId: Long,
        mimeType: String?,
        extension: String?,
    ): IssueAttachmentPresignResponse {
        try {
            return chatApi.presignAttachment(roomId, mimeType, extension)
        } catch (cancelled: kotlinx.coroutines.CancellationException) {
            throw cancelled
        } catch (typed: CsChatError) {
            println("[GliderCs] CsRepository: CsChatError ${typed::class.simpleName} — ${redactForLog(typed.message)}")
            throw typed
        } catch (http: ResponseException) {
            val status = http.response.status
            val retryAfterSec = http.response.retryAfterSec()
            val body = runCatching { http.response.bodyAsText() }.getOrNull()
                ?.let(::redactForLog)
                ?.trim()
                ?.takeIf { it.isNotEmpty() }
            val desc = buildString {
                append("HTTP ${status.value} ${status.description}")
                if (retryAfterSec > 0) append(" retryAfter=${retryAfterSec}s")
                if (body != null) append(" body=${body.take(1024)}")
            }
            println("[GliderCs] CsRepository: $desc")
            throw status.mapHttpStatusToCsChatError(retryAfterSec, desc)
        } catch (cause: Throwable) {
            println("[GliderCs] CsRepository: Throwable ${cause::class.simpleName} — ${cause.message?.let(::redactForLog)}")
            throw CsChatError.Network(cause)
        }
    }

    /**
     * Sends the bytes in a PUT request to presign.presignUrl and returns nothing from the
     * response.
     */
    override suspend fun putAttachment(presign: IssueAttachmentPresignResponse, bytes: ByteArray, mime: String?) {
        // Uploads the bytes to the presigned URL with the auth client, which sends no bearer token.
        try {
            // The upload goes through the auth client from the holder, not through
            // chatApi.
            val client = authClientHolder.get()
            // execute without a block returns the finished response, and this method discards it.
            client.prepareRequest {
                url(presign.presignUrl)
                // When mime is null, Ktor's header helper adds no Content-Type header.
                header(HttpHeaders.ContentType, mime)
                setBody(bytes)
                method = HttpMethod.Put
            }.execute()
        } catch (cancelled: kotlinx.coroutines.CancellationException) {
            throw cancelled
        } catch (typed: CsChatError) {
            println("[GliderCs] CsRepository: CsChatError ${typed::class.simpleName} — ${redactForLog(typed.message)}")
            throw typed
        } catch (http: ResponseException) {
            // Reached only when the client raises a ResponseException for the PUT; the description
            // then follows the same format as in the chat calls.
            val status = http.response.status
            val retryAfterSec = http.response.retryAfterSec()
            val body = runCatching { http.response.bodyAsText() }.getOrNull()
                ?.let(::redactForLog)?.trim()?.takeIf { it.isNotEmpty() }
            val desc = buildString {
                append("HTTP ${status.value} ${status.description}")
                if (retryAfterSec > 0) append(" retryAfter=${retryAfterSec}s")
                if (body != null) append(" body=${body.take(1024)}")
            }
            println("[GliderCs] CsRepository: $desc")
            throw status.mapHttpStatusToCsChatError(retryAfterSec, desc)
        } catch (cause: Throwable) {
            // Transport/serialize failures are surfaced as Network.
            println("[GliderCs] CsRepository: Throwable ${cause::class.simpleName} — ${cause.message?.let(::redactForLog)}")
            throw CsChatError.Network(cause)
        }
    }

    /**
     * Runs in two steps: it resolves a download URL through the chat API, then fetches that URL
     * with the holder's client inside an execute block. The size checks therefore run against the
     * live response.
     */
    override suspend fun downloadAttachmentBytes(attachmentId: Long): ByteArray {
        try {
            // A failure in this lookup goes through the same translation as a failure in the fetch
            // below.
            val downloadUrl = chatApi.downloadUrl(attachmentId).downloadUrl

            // The chat API supplies only the URL; the bytes themselves come through the holder's
            // client, as in putAttachment.
            val client = authClientHolder.get()
            // execute with a block streams the body; without one, Ktor reads it all into memory first.
            return client.prepareRequest {
                url(downloadUrl)
                method = HttpMethod.Get
            }.execute { response ->
                val declared = response.contentLength()
                // MAX_ATTACHMENT_DOWNLOAD_BYTES is 25 MiB. A declared length of 30,000,000 is rejected here
                // with 413 before any of the body is read. A missing Content-Length gives null, which
                // skips this check and leaves only the read cap below.
                if (declared != null && declared > MAX_ATTACHMENT_DOWNLOAD_BYTES) {
                    // Thrown inside the execute block, so it reaches the CsChatError clause below
                    // and is logged and rethrown as Validation, not wrapped in Network.
                    throw CsChatError.Validation(413, "attachment too large: ${declared}B > ${MAX_ATTACHMENT_DOWNLOAD_BYTES}B")
                }
                // Reject a declared oversize length up front, then read the body with the same cap.
                val channel = response.bodyAsChannel()
                // The bytes read here become the return value of execute, and so of this method.
                channel.readUpTo(MAX_ATTACHMENT_DOWNLOAD_BYTES)
            }
        } catch (cancelled: kotlinx.coroutines.CancellationException) {
            throw cancelled
        } catch (typed: CsChatError) {
            println("[GliderCs] CsRepository: CsChatError ${typed::class.simpleName} — ${redactForLog(typed.message)}")
            throw typed
        } catch (http: ResponseException) {
            val status = http.response.status
            val retryAfterSec = http.response.retryAfterSec()
            val body = runCatching { http.response.bodyAsText() }.getOrNull()
                ?.let(::redactForLog)?.trim()?.takeIf { it.isNotEmpty() }
            val desc = buildString {
                append("HTTP ${status.value} ${status.description}")
                if (retryAfterSec > 0) append(" retryAfter=${retryAfterSec}s")
                if (body != null) append(" body=${body.take(1024)}")
            }
            println("[GliderCs] CsRepository: $desc")
            // An HTTP error from either the URL lookup or the signed fetch ends here with the same
            // mapping.
            throw status.mapHttpStatusToCsChatError(retryAfterSec, desc)
        } catch (cause: Throwable) {
            println("[GliderCs] CsRepository: Throwable ${cause::class.simpleName} — ${cause.message?.let(::redactForLog)}")
            throw CsChatError.Network(cause)
        }
    }

    /**
     * Revokes and clears the auth state through authBootstrap. Unlike every other method here, it
     * logs nothing and raises no CsChatError, so it returns normally whether or not the revoke
     * succeeded.
     */
    override suspend fun revokeAndClear() {
        // Best-effort: any failure is swallowed.
        runCatching { authBootstrap.revokeAndClear() }
    }
}
