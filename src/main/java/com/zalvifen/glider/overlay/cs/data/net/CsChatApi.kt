/*
 * HTTP client for the chat-room endpoints: listing, creating and closing rooms, sending and
 * polling messages, loading older history, presigning attachments and issuing download URLs. Each
 * call builds its URL from the baseUrl of the config taken from configStore and sends it through
 * clientHolder.get(). It reads the body as text and decodes it with csApiJson, which ignores
 * unknown keys. On a SerializationException it prints the method, URL, status and redacted body,
 * then rethrows. createRoom is the only call that also posts a message to Unity, waiting for
 * updated metadata before it sends the request. listMessages supports conditional polling with
 * ETag and If-None-Match.
 */
package com.zalvifen.glider.overlay.cs.data.net

import com.zalvifen.glider.overlay.cs.CsRoomCategory
import com.zalvifen.glider.overlay.cs.data.OutboundMsg
import com.zalvifen.glider.overlay.cs.data.encodeOutbound
import com.zalvifen.glider.overlay.sendToUnity
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializer
import me.tatarka.inject.annotations.Inject

/**
 * CS HTTP 응답 본문 디코드 헬퍼 — 실패 시 method/url/status/에러메시지를 **단 한 줄로 고정 포맷** 로그.
 *
 * wire 필드 불일치 시 "어디서 깨졌는지" 한눈에 잡기 위함. 성공 경로는 로그 없음 —
 * `catch` 블록에서만 로그. 본문은 마스킹(`redactForLog`)된 형태로 로그에 포함.
 */
@PublishedApi
internal val csApiJson = Json { ignoreUnknownKeys = true; explicitNulls = false }

/**
 * The whole body is read as text first so the same string can be both decoded and logged.
 * Exceptions thrown while reading it, or any exception other than SerializationException, pass
 * through without a log line. Because the function is inline and reified, T is resolved at each
 * call site.
 */
suspend inline fun <reified T> HttpResponse.decodeBodyOrLog(): T {
  val body = bodyAsText()
  return try {
    csApiJson.decodeFromString<T>(body)
  } catch (e: SerializationException) {
    println("[GliderCs] 응답 파싱 실패 — ${call.request.method.value} ${call.request.url} (HTTP ${status.value}): ${e.message} | body=${redactForLog(body)}")
    throw e
  }
}

/** 룸 메타 응답 타임아웃(ms). */
private const val ROOM_META_RESPONSE_TIMEOUT_MS: Long = 3_000L

/** CS 채팅 HTTP API 클라이언트. 응답 파싱 실패 시 요청/상태/본문(마스킹)을 출력하고 예외를 다시 던진다. */
@Inject
class CsChatApi(
    private val clientHolder: DataHttpClient,
    private val configStore: CsConfigStore,
) {
    suspend fun listRooms(includeClosedSinceDays: Int? = null): ListRoomsResponse {
        val response =
            clientHolder.get()
                .get("${baseUrl()}/cs-chat/rooms") {
                    // When includeClosedSinceDays is null, no query parameter is sent. A value of
                    // 7 makes the request /cs-chat/rooms?includeClosedSinceDays=7.
                    includeClosedSinceDays?.let { parameter("includeClosedSinceDays", it) }
                }
        val text = response.bodyAsText()
        return try {
            csApiJson.decodeFromString<ListRoomsResponse>(text)
        } catch (e: SerializationException) {
            val request = response.call.request
            println(
                "[GliderCs] 응답 파싱 실패 — ${request.method.value} ${request.url} (HTTP ${response.status.value}): " +
                    "${e.message} | body=${redactForLog(text)}",
            )
            throw e
        }
    }

    /**
     * 문의창 진입 시 방 생성. Unity 에 방 생성 요청을 알리고 metadata 응답을 최대 3초 기다린 뒤,
     * 최신 config 의 `metadata`(JSON 객체일 때만) 에 [category] 를 `category` 키로 합쳐
     * [CreateRoomRequest.metadata] 로 보낸다.
     */
    suspend fun createRoom(category: CsRoomCategory): RoomResponse {
        // This makes sure a config exists before Unity is notified. The value is used only if
        // current() is still null after the metadata wait below.
        val arrived = configStore.awaitConfig()
        configStore.expectMetadataResponse()
        sendToUnity(encodeOutbound(OutboundMsg.RoomCreateRequested(category.wire)))
        // The return value is ignored: after a reply or the 3 000 ms timeout, the code simply
        // rereads the config.
        configStore.awaitMetadataResponse(ROOM_META_RESPONSE_TIMEOUT_MS)
        // 응답이 오지 않았으면 처음 받은 config 로 진행한다.
        val config = configStore.current() ?: arrived
        // Metadata is kept only when it is a string holding a JSON object. Invalid JSON is
        // swallowed by runCatching, and a valid array or primitive fails the as? JsonObject cast.
        // Both cases give null, so only the category, if any, is sent.
        val hostMetadata =
            config.metadata?.let {
                runCatching { Json.parseToJsonElement(it) }.getOrNull()
            } as? JsonObject

        val response =
            clientHolder.get()
                .post("${config.baseUrl}/cs-chat/rooms") {
                    contentType(ContentType.Application.Json)
                    setBody(
                        CreateRoomRequest(
                            config.clientVersion,
                            config.platform.takeUnless { it.isNullOrBlank() } ?: currentPlatformName(),
                            mergeCategory(hostMetadata, category),
                        ),
                    )
                }
        val text = response.bodyAsText()
        return try {
            csApiJson.decodeFromString<RoomResponse>(text)
        } catch (e: SerializationException) {
            val request = response.call.request
            println(
                "[GliderCs] 응답 파싱 실패 — ${request.method.value} ${request.url} (HTTP ${response.status.value}): " +
                    "${e.message} | body=${redactForLog(text)}",
            )
            throw e
        }
    }

    /** 방을 닫는다. 응답 본문은 읽지 않는다. */
    suspend fun closeRoom(roomId: Long) {
        clientHolder.get()
            .post("${baseUrl()}/cs-chat/rooms/$roomId/close")
    }

    suspend fun sendMessage(
        roomId: Long,
        request: SendMessageRequest?,
    ): MessageResponse {
        val response =
            clientHolder.get()
                .post("${baseUrl()}/cs-chat/rooms/$roomId/messages") {
                    contentType(ContentType.Application.Json)
                    setBody(request)
                }
        val text = response.bodyAsText()
        return try {
            csApiJson.decodeFromString<MessageResponse>(text)
        } catch (e: SerializationException) {
            val sent = response.call.request
            println(
                "[GliderCs] 응답 파싱 실패 — ${sent.method.value} ${sent.url} (HTTP ${response.status.value}): " +
                    "${e.message} | body=${redactForLog(text)}",
            )
            throw e
        }
    }

    /**
     * 304 면 [RawMessagesPage.NotModified], 아니면 본문을 파싱해 [RawMessagesPage.Modified] 로 돌려준다.
     * 둘 다 응답의 ETag 와 `X-Polling-Hint-Interval` 값을 함께 담는다.
     */
    suspend fun listMessages(
        roomId: Long,
        sinceSeq: Long? = null,
        limit: Int? = null,
        etag: String? = null,
    ): RawMessagesPage {
        val client = clientHolder.get()
        // A 304 is accepted whether the client returns it normally or throws it as a
        // ResponseException. The catch unwraps only that status and rethrows every other failure,
        // so the when below sees a 304 either way.
        val response =
            try {
                client.get("${baseUrl()}/cs-chat/rooms/$roomId/messages") {
                    sinceSeq?.let { parameter("sinceSeq", it) }
                    limit?.let { parameter("limit", it) }
                    // The ETag from the previous page is sent as If-None-Match, which lets the
                    // server answer 304 when nothing has changed.
                    etag?.let { header(HttpHeaders.IfNoneMatch, it) }
                }
            } catch (e: ResponseException) {
                if (e.response.status == HttpStatusCode.NotModified) {
                    e.response
                } else {
                    throw e
                }
            }
        // Both headers are read before branching so each page type carries them. A missing ETag
        // gives null. A hint such as "5s" also gives null through toIntOrNull, while "5" gives 5.
        val newEtag = response.headers[HttpHeaders.ETag]
        val pollingHint = response.headers["X-Polling-Hint-Interval"]?.toIntOrNull()

        return when (response.status) {
            HttpStatusCode.NotModified ->
                RawMessagesPage.NotModified(newEtag, pollingHint)
            else -> {
                // Every status other than 304 reaches this branch and is decoded as
                // ListMessagesResponse, so an unexpected body surfaces as the logged
                // SerializationException.
                val text = response.bodyAsText()
                val body =
                    try {
                        csApiJson.decodeFromString<ListMessagesResponse>(text)
                    } catch (e: SerializationException) {
                        val request = response.call.request
                        println(
                            "[GliderCs] 응답 파싱 실패 — ${request.method.value} ${request.url} " +
                                "(HTTP ${response.status.value}): ${e.message} | body=${redactForLog(text)}",
                        )
                        throw e
                    }
                RawMessagesPage.Modified(body, newEtag, pollingHint)
            }
        }
    }

    /** `beforeSeq` 이전 메시지를 불러오는 `/messages/history`. ETag 는 쓰지 않는다. */
    suspend fun listMessageHistory(
        roomId: Long,
        beforeSeq: Long? = null,
        limit: Int? = null,
    ): ListMessagesResponse {
        val response =
            clientHolder.get()
                .get("${baseUrl()}/cs-chat/rooms/$roomId/messages/history") {
                    // Query parameters are added only when non-null, so omitting beforeSeq sends
                    // no cursor.
                    beforeSeq?.let { parameter("beforeSeq", it) }
                    limit?.let { parameter("limit", it) }
                }
        val text = response.bodyAsText()
        return try {
            csApiJson.decodeFromString<ListMessagesResponse>(text)
        } catch (e: SerializationException) {
            val request = response.call.request
            println(
                "[GliderCs] 응답 파싱 실패 — ${request.method.value} ${request.url} (HTTP ${response.status.value}): " +
                    "${e.message} | body=${redactForLog(text)}",
            )
            throw e
        }
    }

    suspend fun presignAttachment(
        roomId: Long,
        mimeType: String?,
        extension: String?,
    ): IssueAttachmentPresignResponse {
        val response =
            clientHolder.get()
                .post("${baseUrl()}/cs-chat/attachments/presign") {
                    contentType(ContentType.Application.Json)
                    setBody(
                        IssueAttachmentPresignRequest(
                            roomId,
                            mimeType,
                            extension,
                        ),
                    )
                }
        val text = response.bodyAsText()
        return try {
            csApiJson.decodeFromString<IssueAttachmentPresignResponse>(text)
        } catch (e: SerializationException) {
            val request = response.call.request
            println(
                "[GliderCs] 응답 파싱 실패 — ${request.method.value} ${request.url} (HTTP ${response.status.value}): " +
                    "${e.message} | body=${redactForLog(text)}",
            )
            throw e
        }
    }

    /** 첨부 다운로드용 URL 을 발급받는다. */
    suspend fun downloadUrl(attachmentId: Long): IssueAttachmentDownloadUrlResponse {
        val response =
            clientHolder.get()
                .get("${baseUrl()}/cs-chat/attachments/$attachmentId/download-url")
        val text = response.bodyAsText()
        return try {
            csApiJson.decodeFromString<IssueAttachmentDownloadUrlResponse>(text)
        } catch (e: SerializationException) {
            val request = response.call.request
            println(
                "[GliderCs] 응답 파싱 실패 — ${request.method.value} ${request.url} (HTTP ${response.status.value}): " +
                    "${e.message} | body=${redactForLog(text)}",
            )
            throw e
        }
    }

    /**
     * Awaited on every call, so each request uses the base URL in effect when it is sent rather
     * than one cached at construction.
     */
    private suspend fun baseUrl(): String = configStore.awaitConfig().baseUrl

    /**
     * 호스트 metadata(있으면) 에 카테고리를 `category` 키로 합친다. General 이면 원본을 그대로 돌려준다.
     */
    private fun mergeCategory(
        hostMeta: JsonObject?,
        category: CsRoomCategory,
    ): JsonElement? {
        // For General, hostMeta is returned unchanged. It may be null, in which case the room
        // request carries no metadata.
        if (category == CsRoomCategory.General) return hostMeta
        // A LinkedHashMap keeps the host keys in their order, and a host key named category is
        // overwritten in place. For example, host {"a":1} with a non-General category yields
        // {"a":1,"category":<category.wire>}, and a null hostMeta yields only the category key.
        val merged = LinkedHashMap<String, JsonElement>()
        hostMeta?.let { merged.putAll(it) }
        merged["category"] = JsonPrimitive(category.wire)
        return JsonObject(merged)
    }
}
