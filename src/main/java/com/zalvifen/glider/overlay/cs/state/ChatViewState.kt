package com.zalvifen.glider.overlay.cs.state

import com.zalvifen.glider.overlay.cs.CsRoomCategory
import com.zalvifen.glider.overlay.cs.common.PickedAttachment
import com.zalvifen.glider.overlay.cs.model.Message

data class ChatViewState(
    val roomId: Long? = null,
    val category: CsRoomCategory = CsRoomCategory.General,
    val title: String = "",
    val messagesBySeq: Map<Long, Message> = emptyMap(),
    val etag: String? = null,
    val sinceSeq: Long = 0L,
    val sending: Boolean = false,
    val sendingBody: String = "",
    val uploading: Boolean = false,
    val closed: Boolean = false,
    val errorMessage: String? = null,
    /** 전송 대기 중인 첨부. */
    val pendingAttachment: PickedAttachment? = null,
    val processingAttachment: Boolean = false,
    val processingProgress: Float = 0f,
    val uploadingAttachment: PickedAttachment? = null,
    val uploadingBody: String = "",
    /** 서버에 더 옛날 메시지가 남아 있음. */
    val hasMoreHistory: Boolean = false,
    /** 이전 메시지 로드 진행 중. */
    val loadingOlder: Boolean = false,
) {
    /**
     * Sorted ascending by seq whatever the insertion order, e.g. keys 9, 2, 5 give 2, 5, 9.
     */
    val orderedMessages: List<Message>
        get() = messagesBySeq.entries
            .sortedBy { it.key }
            .map { it.value }
}
