package com.zalvifen.glider.overlay.cs.data.net

/**
 * What [CsChatApi.listMessages] read from the wire: the parsed body, or 304. Both carry the ETag and
 * `X-Polling-Hint-Interval` (seconds) of the response, null when absent.
 */
sealed class RawMessagesPage {
    abstract val etag: String?
    abstract val nextPollingHintSec: Int?

    data class Modified(
        val body: ListMessagesResponse,
        override val etag: String?,
        override val nextPollingHintSec: Int?,
    ) : RawMessagesPage()

    data class NotModified(
        override val etag: String?,
        override val nextPollingHintSec: Int?,
    ) : RawMessagesPage()
}
