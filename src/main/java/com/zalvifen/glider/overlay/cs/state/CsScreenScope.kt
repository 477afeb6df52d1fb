package com.zalvifen.glider.overlay.cs.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.ImageBitmap
import com.zalvifen.glider.overlay.cs.CsNotificationPoller
import com.zalvifen.glider.overlay.cs.CsRoomCategory
import com.zalvifen.glider.overlay.cs.ReadStore
import com.zalvifen.glider.overlay.cs.SeenStore
import com.zalvifen.glider.overlay.cs.common.PickedAttachment
import com.zalvifen.glider.overlay.cs.common.PickedVideo
import com.zalvifen.glider.overlay.cs.common.decodeImageBytes
import com.zalvifen.glider.overlay.cs.data.AttachmentRef
import com.zalvifen.glider.overlay.cs.data.CsRepository
import com.zalvifen.glider.overlay.cs.data.MessageHistoryPage
import com.zalvifen.glider.overlay.cs.data.MessagesPage
import com.zalvifen.glider.overlay.cs.data.net.CsChatError
import com.zalvifen.glider.overlay.cs.data.net.MessageSenderDto
import com.zalvifen.glider.overlay.cs.data.net.RoomResponse
import com.zalvifen.glider.overlay.cs.data.net.RoomStatusDto
import com.zalvifen.glider.overlay.cs.data.net.runMessagePolling
import com.zalvifen.glider.overlay.cs.model.ChatHistoryItem
import com.zalvifen.glider.overlay.cs.model.Message
import com.zalvifen.glider.overlay.di.getOverlayComponent
import com.zalvifen.glider.overlay.resources.Res
import com.zalvifen.glider.overlay.resources.err_unknown
import com.zalvifen.glider.overlay.resources.inquiry_title
import com.zalvifen.glider.overlay.resources.sidebar_last_attachment
import com.zalvifen.glider.overlay.resources.video_process_failed
import com.zalvifen.glider.overlay.resources.video_too_large
import com.zalvifen.glider.overlay.toast.ToastKind
import com.zalvifen.glider.overlay.toast.ToastStack
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import org.jetbrains.compose.resources.getString

/** 홈 목록에 불러올 방 개수. */
private const val HOME_ROOM_LIMIT = 14

/** 영상 첨부의 최대 크기 (20MB). */
private const val MAX_VIDEO_BYTES = 20L * 1024 * 1024

private const val LOAD_OLDER_MIN_VISIBLE_MS = 450L

/**
 * FAQ 가이던스 메시지에 쓰는 sentinel seq. 실제 메시지 seq(양수)와 겹치지 않는다.
 */
private const val FAQ_GUIDANCE_SEQ = -1L

/** 메시지 히스토리 한 페이지 크기. */
private const val MESSAGE_HISTORY_PAGE_SIZE = 50

/**
 * Returns null when metadata is not an object, has no primitive category, or matches no entry's
 * wire value.
 */
internal fun categoryOf(metadata: JsonElement?): CsRoomCategory? {
    val obj = metadata as? JsonObject ?: return null
    val raw = (obj["category"] as? JsonPrimitive)?.contentOrNull ?: return null
    return CsRoomCategory.entries.firstOrNull { it.wire == raw }
}

/**
 * seq 목록에서 sentinel(<=0) 을 제외한 최솟값.
 */
fun olderHistoryCursor(seqs: Collection<Long>): Long? =
    seqs.filter { it > 0L }.minOrNull()

class CsScreenScope internal constructor(
    internal val repo: CsRepository,
    private val coroutineScope: CoroutineScope,
) {
    // Compose 상태가 아닌 내부 상태(핸들러/카운터).
    private var authFailedHandler: ((String) -> Unit)? = null
    private var pendingRoomSeq = 0L
    private var sessionEnded = false   // 인증 실패 처리가 이미 되었는지

    internal fun invokeAuthFailed(reason: String) {
        // This flag is never reset, so after the first auth failure every later Unauthorized error
        // is dropped silently, even one raised by concurrent calls or after a new bootstrap.
        if (sessionEnded) return       // 핸들러는 한 번만 호출한다.
        sessionEnded = true
        authFailedHandler?.invoke(reason)
    }

    var home by mutableStateOf(HomeViewState())
        internal set

    var chat by mutableStateOf(ChatViewState())
        private set

    private val attachmentCache = mutableMapOf<Long, ImageBitmap>()
    private val attachmentBytesCache = mutableMapOf<Long, ByteArray>()
    private val videoThumbnailCache = mutableMapOf<Long, ImageBitmap>()

    // --- 부트스트랩 ---

    /**
     * 채팅 진입 시 1회 호출한다. 인증이 끊기면 [onAuthFailed]가 한 번만 호출된다.
     */
    fun bootstrap(timeoutMs: Long = 5000L, onAuthFailed: (String) -> Unit) {
        // Calling bootstrap again replaces the handler, but sessionEnded keeps its value, so once
        // a failure has been handled the new handler is not called.
        authFailedHandler = onAuthFailed
        coroutineScope.launch { runBootstrap(timeoutMs) }
    }

    /** The session the bootstrap waits for: the game's Init config, then the token issue. */
    internal suspend fun startSession() = repo.bootstrapAuth()

    /** 방 목록을 새로 불러온다. 실패는 홈 에러로 노출한다. */
    fun reloadRooms() {
        coroutineScope.launch {
            println("[GliderCs] reloadRooms: start")
            home = home.copy(loading = true)
            runCatching { repo.listRooms(HOME_ROOM_LIMIT) }
                .onFailure {
                    println("[GliderCs] reloadRooms: FAILED — ${it.message}")
                    pushError(it)
                    home = home.copy(loading = false, errorMessage = it.message)
                }
                .onSuccess { rooms ->
                    println("[GliderCs] reloadRooms: success — ${rooms.size} room(s)")
                    // The label is read once and shared by every room's preview.
                    val attachmentLabel = getString(Res.string.sidebar_last_attachment)
                    // 방마다 제목과 마지막 메시지 미리보기를 병렬로 채운다.
                    val items = coroutineScope {
                        rooms.map { room ->
                            async {
                                ChatHistoryItem(
                                    id = room.id.toString(),
                                    title = getString(Res.string.inquiry_title, room.id.toString()),
                                    lastMessageAt = room.updatedTime,
                                    closed = room.status == RoomStatusDto.CLOSED,
                                    category = categoryOf(room.metadata),
                                    lastMessageBody = lastMessagePreview(room.id, attachmentLabel),
                                )
                            }
                        }.awaitAll()
                    }
                    val serverIds = items.map { it.id }.toSet()
                    // 서버 목록에 아직 없는 로컬의 열린 방은 유지하고 그 뒤에 서버 목록을 붙인다.
                    val keepOpen = home.rooms.filter { !it.closed && it.id !in serverIds }
                    home = home.copy(rooms = keepOpen + items, loading = false, errorMessage = null)
                }
        }
    }

    // --- 조립 헬퍼 ---

    // 서버 방이 생기기 전까지 보여줄 임시 항목을 pending 목록에 넣고 임시 id를 반환한다.
    private fun addPendingRoom(title: String, preview: String, category: CsRoomCategory?): String {
        // The counter is pre-incremented, so ids run "pending-1", "pending-2" and so on, and none
        // repeats within this scope.
        val tempId = "pending-${++pendingRoomSeq}"
        home = home.copy(
            pendingRooms = listOf(
                ChatHistoryItem(tempId, title, "", false, category, preview),
            ) + home.pendingRooms,
        )
        return tempId
    }

    private fun removePendingRoom(tempId: String) {
        home = home.copy(pendingRooms = home.pendingRooms.filterNot { it.id == tempId })
    }

    // pending 항목을 지우고 생성된 서버 방을 목록 맨 앞에 올린다(이미 있으면 그대로 둔다).
    private suspend fun promotePendingRoom(tempId: String, room: RoomResponse, preview: String) {
        val item = ChatHistoryItem(
            id = room.id.toString(),
            title = getString(Res.string.inquiry_title, room.id.toString()),
            lastMessageAt = room.updatedTime,
            closed = room.status == RoomStatusDto.CLOSED,
            category = categoryOf(room.metadata),
            lastMessageBody = preview,
        )
        // A reloadRooms that finishes first may already list the new room, so it is only added
        // when its id is absent, to avoid duplicates.
        val alreadyListed = home.rooms.any { it.id == item.id }
        home = home.copy(
            rooms = if (alreadyListed) home.rooms else listOf(item) + home.rooms,
            pendingRooms = home.pendingRooms.filterNot { it.id == tempId },
        )
    }

    /**
     * 현재 채팅의 카테고리로 서버 방을 만든다. 먼저 pending 항목을 넣고, 성공하면
     * [ChatViewState.roomId]를 채우고 방을 목록으로 올린 뒤 그 id를 반환한다.
     * 실패하면 pending 항목을 지우고 [onFailure]를 호출한 뒤 null을 반환한다.
     */
    private suspend fun createNewInquiryRoom(preview: String, onFailure: (Throwable) -> Unit): Long? {
        val pendingId = addPendingRoom(chat.title, preview, chat.category)
        val created = runCatching { repo.createRoom(chat.category) }
        created.onFailure {
            removePendingRoom(pendingId)
            pushError(it)
            onFailure(it)
        }
        // The failure callback has already run here, and callers use the null return to stop
        // before sending.
        val returnedRoom = created.getOrNull() ?: return null
        // The roomId is set before the room is promoted, so later sends reuse this room instead of
        // creating another one.
        chat = chat.copy(roomId = returnedRoom.id)
        promotePendingRoom(pendingId, returnedRoom, preview)
        return returnedRoom.id
    }

    // 목록 미리보기로 쓸 마지막 메시지 문구. 본문이 비어 있고 첨부가 있으면
    // [attachmentLabel]을 쓰고, 메시지가 없거나 불러오지 못하면 null.
    internal suspend fun lastMessagePreview(roomId: Long, attachmentLabel: String?): String? {
        // This requests a single message with no cursor.
        val page = runCatching { repo.fetchMessageHistory(roomId, null, 1) }
            .getOrNull() ?: return null
        val last = page.messages.lastOrNull() ?: return null
        // Newlines become spaces. For example, "a\nb " becomes "a b".
        return if (last.body.isNotBlank()) last.body.replace('\n', ' ').trim()
        else if (last.attachmentId != null) attachmentLabel else null
    }

    // 읽음/본 위치를 기록하고 알림 폴러에 읽음을 알린다.
    private fun markRoomRead(roomId: Long, seq: Long) {
        // Read and seen positions only move forward. For example, a stored 12 with seq 9 stays 12.
        ReadStore.setRead(roomId, maxOf(ReadStore.lastRead(roomId) ?: 0L, seq))
        SeenStore.setSeen(roomId, maxOf(SeenStore.lastSeen(roomId) ?: 0L, seq))
        CsNotificationPoller.markRead(roomId)
    }

    /**
     * 새 문의 채팅을 시작한다. 서버 방은 첫 전송 때 만든다.
     * [guidance]가 있으면 안내 메시지로 미리 넣어 둔다.
     */
    fun startNewChat(
        category: CsRoomCategory = CsRoomCategory.General,
        guidance: String? = null,
        title: String = "",
    ) {
        // The guidance is keyed by seq -1 and is not marked as the user's message, so it never
        // collides with a message keyed by a server seq.
        val seeded = guidance?.let { mapOf(FAQ_GUIDANCE_SEQ to Message(FAQ_GUIDANCE_SEQ, it, false)) }.orEmpty()
        chat = ChatViewState(
            category = category,
            title = title,
            messagesBySeq = seeded,
        )
    }

    // 기존 방을 연다. [closed]면 닫힌 방으로 표시된다.
    fun openExistingChat(roomId: Long, closed: Boolean = false) {
        // A fresh state drops the previous messages, etag and sinceSeq, so polling for this room
        // starts from zero.
        chat = ChatViewState(roomId = roomId, closed = closed)
    }

    /** 같은 카테고리의 열린 방을 pending 항목과 방 목록에서 찾는다. */
    fun findOpenRoom(category: CsRoomCategory): ChatHistoryItem? =
        (home.pendingRooms + home.rooms).firstOrNull { !it.closed && it.category == category }

    /** 메시지를 전송한다. 방이 아직 없으면 먼저 만든다. */
    fun send(body: String, attachment: AttachmentRef? = null) {
        coroutineScope.launch {
            // sendingBody holds the body while sending, and both the success and failure paths clear
            // it.
            chat = chat.copy(sending = true, sendingBody = body, errorMessage = null)
            val roomId = chat.roomId
                ?: createNewInquiryRoom(preview = body) { err ->
                    chat = chat.copy(sending = false, sendingBody = "", errorMessage = err.message)
                }
                ?: return@launch
            runCatching { repo.sendMessage(roomId, body, attachment) }
                .onSuccess { msg ->
                    val bubble = Message(
                        msg.seq,
                        msg.body,
                        msg.sender == MessageSenderDto.USER,
                        msg.attachmentId,
                    )
                    chat = chat.copy(
                        messagesBySeq = chat.messagesBySeq + (msg.seq to bubble),
                        sinceSeq = maxOf(chat.sinceSeq, msg.seq),
                        sending = false,
                        sendingBody = "",
                    )
                    markRoomRead(roomId, msg.seq)
                }
                .onFailure {
                    // On cancellation pushError rethrows, so the state reset below is skipped.
                    pushError(it)
                    chat = chat.copy(
                        sending = false, sendingBody = "",
                        closed = it is CsChatError.AlreadyClosed || chat.closed,
                        errorMessage = it.message,
                    )
                }
        }
    }

    /** 전송 전에 미리 보여줄 첨부를 설정한다. */
    fun setPendingAttachment(picked: PickedAttachment?) {
        chat = chat.copy(pendingAttachment = picked)
    }

    /**
     * 영상 구간을 트랜스코딩하고 크기를 검사한다. 진행률은 [ChatViewState.processingProgress]로
     * 보인다. 성공하면 pending 첨부로 두고 [onSuccess]를 호출하고, 너무 크거나 실패하면
     * 토스트만 띄운다.
     */
    fun prepareVideoAttachment(
        video: PickedVideo,
        startMs: Long,
        endMs: Long,
        onSuccess: () -> Unit = {},
    ) {
        coroutineScope.launch {
            chat = chat.copy(errorMessage = null, processingAttachment = true, processingProgress = 0f)
            val picked = runCatching {
                video.transcode(startMs, endMs) { progress ->
                    chat = chat.copy(processingProgress = if (progress < 0f) -1f else progress.coerceAtMost(1f))
                }
            }.getOrNull()
            // The limit is checked after transcoding. 20 × 1024 × 1024 = 20,971,520 bytes, and a
            // file of exactly that size is accepted.
            if (picked != null && picked.sizeBytes > MAX_VIDEO_BYTES) {
                chat = chat.copy(processingAttachment = false)
                ToastStack.push(getString(Res.string.video_too_large), ToastKind.Error)
            } else if (picked != null) {
                chat = chat.copy(pendingAttachment = picked, processingAttachment = false)
                onSuccess()
            } else {
                chat = chat.copy(processingAttachment = false)
                ToastStack.push(getString(Res.string.video_process_failed), ToastKind.Error)
            }
        }
    }

    /**
     * 첨부 전송: presign → 업로드(PUT) → 메시지 전송. 업로드 중에는 전송창을 비우고
     * 진행 중인 첨부를 따로 보여 주며, 실패하면 첨부를 전송창으로 되돌린다.
     */
    fun sendWithAttachment(body: String, picked: PickedAttachment) {
        coroutineScope.launch {
            // The composer is cleared before room creation, and every failure path below puts
            // picked back into pendingAttachment.
            chat = chat.copy(
                uploading = true,
                errorMessage = null,
                pendingAttachment = null,        // 전송창 비움
                uploadingAttachment = picked,    // 업로드 중인 첨부
                uploadingBody = body,
            )
            // 방이 없으면 먼저 만든다. 본문이 비어 있으면 첨부 문구를 미리보기로 쓴다.
            val roomId = chat.roomId
                ?: createNewInquiryRoom(
                    preview = body.ifBlank { getString(Res.string.sidebar_last_attachment) },
                ) { err ->
                    chat = chat.copy(
                        uploading = false, errorMessage = err.message,
                        pendingAttachment = picked,     // 실패 → 전송창으로 복귀
                        uploadingAttachment = null, uploadingBody = "",
                    )
                }
                ?: return@launch
            // These steps run in order: presign, upload, then send. A failure at any step skips
            // the later ones, and the message refers to the upload only through
            // presign.stagingKey.
            val sent = runCatching {
                val presign = repo.presignAttachment(roomId, picked.mime, picked.ext)
                repo.putAttachment(presign, picked.bytes, picked.mime)
                repo.sendMessage(roomId, body, AttachmentRef(presign.stagingKey, picked.mime, picked.sizeBytes))
            }
            sent.onSuccess { msg ->
                // 보낸 첨부를 다시 내려받지 않도록 캐시에 미리 채운다.
                msg.attachmentId?.let { id ->
                    prefillAttachment(id, picked)
                }
                val bubble = Message(
                    msg.seq,
                    msg.body,
                    msg.sender == MessageSenderDto.USER,
                    msg.attachmentId,
                )
                chat = chat.copy(
                    messagesBySeq = chat.messagesBySeq + (msg.seq to bubble),
                    sinceSeq = maxOf(chat.sinceSeq, msg.seq),
                    uploading = false, uploadingAttachment = null, uploadingBody = "",
                )
                markRoomRead(roomId, msg.seq)
            }.onFailure {
                pushError(it)
                chat = chat.copy(
                    uploading = false, errorMessage = it.message,
                    pendingAttachment = picked,     // 실패 → 전송창으로 복귀
                    uploadingAttachment = null, uploadingBody = "",
                )
            }
        }
    }

    /**
     * 첫 히스토리 페이지를 채운 뒤, 현재 ETag와 sinceSeq로 메시지 폴링 루프를 돌린다.
     */
    suspend fun pollMessages(roomId: Long) {
        // A failed first page does not stop polling. Polling then starts from whatever etag and
        // sinceSeq the chat already holds.
        runCatching { repo.fetchMessageHistory(roomId, null, MESSAGE_HISTORY_PAGE_SIZE) }
            .onSuccess { applyHistoryPage(roomId, it, prepend = false) }
            .onFailure {
                pushError(it)
                chat = chat.copy(errorMessage = it.message)
            }

        // The etag and sinceSeq are read once, when the loop starts.
        runMessagePolling(
            repo,
            roomId,
            chat.etag,
            chat.sinceSeq,
            {
                if (it is MessagesPage.Modified) {
                    val merged = chat.messagesBySeq.toMutableMap()
                    it.messages.forEach { m ->
                        merged[m.seq] = Message(m.seq, m.body, m.sender == MessageSenderDto.USER, m.attachmentId)
                    }
                    chat = chat.copy(
                        etag = it.etag ?: chat.etag,
                        sinceSeq = maxOf(chat.sinceSeq, it.lastSeq),
                        messagesBySeq = merged,
                    )
                    // 열람 중인 스레드이므로 새로 받은 메시지까지 읽음 처리한다.
                    markRoomRead(roomId, chat.sinceSeq)
                } else {
                    chat = chat.copy(etag = it.etag ?: chat.etag)
                }
            },
            { err ->
                pushError(err)
                chat = chat.copy(errorMessage = err.message)
            },
        )
    }

    /**
     * 더 오래된 히스토리 페이지를 불러와 앞에 붙인다. 열린 방이 없거나, 이미 불러오는
     * 중이거나, 더 불러올 페이지가 없으면 무시한다. 로딩 표시는 최소 시간 동안 유지된다.
     */
    fun loadOlderHistory() {
        // These guards, and setting loadingOlder below, run before the launch, so a second call
        // made while this one is loading returns early.
        val roomId = chat.roomId ?: return
        if (chat.loadingOlder || !chat.hasMoreHistory) return
        val beforeSeq = olderHistoryCursor(chat.messagesBySeq.keys) ?: return
        chat = chat.copy(loadingOlder = true)
        coroutineScope.launch {
            // The hold runs alongside the fetch, and the join keeps the indicator visible for at
            // least minVisible even when the fetch returns quickly.
            val indicatorHold = launch { minVisible() }
            val result = runCatching { repo.fetchMessageHistory(roomId, beforeSeq, MESSAGE_HISTORY_PAGE_SIZE) }
            indicatorHold.join()
            result
                .onSuccess { applyHistoryPage(roomId, it, prepend = true) }
                .onFailure {
                    pushError(it)
                    chat = chat.copy(loadingOlder = false, errorMessage = it.message)
                }
        }
    }

    // 히스토리 페이지를 메시지 맵에 병합한다. prepend(이전 페이지)가 아니면 sinceSeq를
    // 전진시키고, 페이지의 최신 메시지까지 읽음 처리한다.
    private fun applyHistoryPage(roomId: Long, page: MessageHistoryPage, prepend: Boolean) {
        val merged = chat.messagesBySeq.toMutableMap()
        for (m in page.messages) {
            merged[m.seq] = Message(m.seq, m.body, m.sender == MessageSenderDto.USER, m.attachmentId)
        }
        // An empty page gives 0, which skips read marking below.
        val pageMaxSeq = page.messages.maxOfOrNull { it.seq } ?: 0L
        chat = chat.copy(
            messagesBySeq = merged,
            sinceSeq = if (prepend) chat.sinceSeq else maxOf(chat.sinceSeq, pageMaxSeq),
            hasMoreHistory = page.hasMore,
            loadingOlder = false,
        )
        if (!prepend && pageMaxSeq > 0) markRoomRead(roomId, pageMaxSeq)
    }

    /** 인메모리 이미지 캐시 — 다시 그릴 때 재다운로드·디코딩을 피한다. */
    fun cachedAttachmentImage(attachmentId: Long): ImageBitmap? = attachmentCache[attachmentId]
    fun putAttachmentImage(attachmentId: Long, bitmap: ImageBitmap) { attachmentCache[attachmentId] = bitmap }

    /** 인메모리 영상 썸네일 캐시. */
    fun cachedVideoThumbnail(attachmentId: Long): ImageBitmap? = videoThumbnailCache[attachmentId]
    fun putVideoThumbnail(attachmentId: Long, bitmap: ImageBitmap) { videoThumbnailCache[attachmentId] = bitmap }

    /**
     * 첨부 원본 바이트 — 메모리 캐시에 있으면 바로 반환하고, 없으면 내려받아 캐시한다.
     * 실패하면 null.
     */
    suspend fun loadAttachmentBytes(attachmentId: Long): ByteArray? {
        // A cache hit returns the stored array itself. Failures are not cached, so the next call
        // retries the download.
        attachmentBytesCache[attachmentId]?.let { return it }
        val bytes = runCatching { repo.downloadAttachmentBytes(attachmentId) }
            .onFailure { pushError(it) }
            .getOrNull()
            ?: return null
        attachmentBytesCache[attachmentId] = bytes
        return bytes
    }

    // 전송에 성공한 첨부를 다시 내려받지 않도록 바이트와 이미지(또는 영상 썸네일)를 캐시에 채운다.
    private fun prefillAttachment(id: Long, attachment: PickedAttachment) {
        // Bytes that are already cached are kept as they are.
        if (attachmentBytesCache[id] == null) attachmentBytesCache[id] = attachment.bytes
        // Any mime type starting with "video" uses the picked thumbnail instead of decoding.
        // Images are decoded only when not already cached, and if decoding returns null nothing is
        // stored.
        if (attachment.mime.startsWith("video")) {
            attachment.thumbnail?.let { videoThumbnailCache[id] = it }
        } else if (id !in attachmentCache) {
            decodeImageBytes(attachment.bytes)?.let { attachmentCache[id] = it }
        }
    }

    // --- 내부 ---

    /** 에러를 로그로 남기고 비동기로 알린다. 인증 실패는 세션 종료로 처리한다. */
    private fun pushError(t: Throwable) {
        // 코루틴 취소는 에러가 아닌 제어 신호이므로 그대로 다시 던진다.
        if (t is CancellationException) throw t
        // Unauthorized returns here, before logging and before reportError.
        if (t is CsChatError.Unauthorized) {
            // 인증 실패는 세션 종료 신호 — 핸들러로 넘긴다.
            invokeAuthFailed(t.message ?: "unauthorized")
            return
        }
        if (t is CsChatError) {
            println("[GliderCs] pushError: ${t::class.simpleName} — ${t.message}")
        } else {
            // 알 수 없는 오류는 스택 트레이스까지 출력한다.
            println("[GliderCs] pushError: 알 수 없는 오류(err_unknown) — ${t::class.simpleName}: ${t.message}")
            t.printStackTrace()
        }

        // Reporting is launched separately, so pushError returns without waiting for it.
        coroutineScope.launch { reportError(t) }
    }

    /** Shows the player the error as an error toast, in the player's language. */
    private suspend fun reportError(t: Throwable) {
        val text = (t as? CsChatError)?.localized() ?: getString(Res.string.err_unknown)
        ToastStack.push(text, ToastKind.Error)
    }

    /** Keeps the older-history indicator up for at least [LOAD_OLDER_MIN_VISIBLE_MS]. */
    private suspend fun minVisible() = delay(LOAD_OLDER_MIN_VISIBLE_MS)

    /** 정리할 자원이 없다 — 작업은 호출부의 coroutineScope와 함께 끝난다. */
    fun dispose() {
    }
}

/** 컴포지션에 묶인 [CsScreenScope] 를 만들고, 컴포지션을 벗어나면 정리한다. */
@Composable
fun rememberCsScreenScope(): CsScreenScope {
    val coroutineScope = rememberCoroutineScope()
    // Created once per composition. The coroutine scope comes from rememberCoroutineScope, so its
    // work is cancelled when this leaves composition.
    val scope = remember { CsScreenScope(getOverlayComponent().csRepository, coroutineScope) }
    DisposableEffect(scope) {
        onDispose { scope.dispose() }
    }
    return scope
}
