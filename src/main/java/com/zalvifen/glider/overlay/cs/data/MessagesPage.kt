package com.zalvifen.glider.overlay.cs.data

import com.zalvifen.glider.overlay.cs.data.net.MessageResponse

/**
 * One polling result of [CsRepository.fetchMessagesPage]. Both kinds carry the response's ETag and
 * the server's polling hint (`X-Polling-Hint-Interval`, seconds).
 */
sealed class MessagesPage {
    abstract val etag: String?
    abstract val nextPollingHintSec: Int?

    /** New messages after the requested cursor, oldest first; [lastSeq] is the next cursor. */
    data class Modified(
        val messages: List<MessageResponse>,
        val hasMore: Boolean,
        val lastSeq: Long,
        override val etag: String?,
        override val nextPollingHintSec: Int?,
    ) : MessagesPage()

    /** 304: nothing new since the ETag that was sent. */
    data class NotModified(
        override val etag: String?,
        override val nextPollingHintSec: Int?,
    ) : MessagesPage()
}

/** One page of older messages, oldest first; [hasMore] when still older ones exist. */
data class MessageHistoryPage(
    val messages: List<MessageResponse>,
    val hasMore: Boolean,
)

/** An uploaded attachment to send with a message: the presign staging key, MIME type and size. */
data class AttachmentRef(
    val stagingKey: String,
    val mimeType: String?,
    val byteSize: Int,
)
