package com.zalvifen.glider.overlay.cs.data.net

import com.zalvifen.glider.overlay.cs.data.CsRepository
import com.zalvifen.glider.overlay.cs.data.MessagesPage
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 방 메시지 delta 폴링 루프. 받은 페이지마다 `seq` 커서와 ETag를 갱신하며, 페이지에
 * `hasMore`가 남고 커서가 전진했으면 대기 없이 이어서 따라잡고, 그 외에는
 * `nextPollingHintSec`(없으면 3초, 최소 1초) 간격으로 대기한다. `onPage`는 받은
 * 페이지마다 호출된다. 오류는 `onError` 콜백을 거쳐 `CsChatError.RateLimited`면
 * `retryAfterSec`(0 이하이면 15초), 그 외에는 15초만큼 대기한다.
 *
 * 루프는 코루틴이 활성인 동안만 반복한다.
 */
public suspend fun runMessagePolling(
    repo: CsRepository,
    roomId: Long,
    initialEtag: String? = null,
    initialSinceSeq: Long = 0L,
    onPage: (MessagesPage) -> Unit,
    onError: (CsChatError) -> Unit,
    limit: Int = 50,
) {
    var sinceSeq = initialSinceSeq
    var etag = initialEtag

    while (coroutineContext.isActive) {
        val result = try {
            repo.fetchMessagesPage(roomId, sinceSeq = sinceSeq, etag = etag, limit = limit)
        } catch (e: CsChatError) {
            onError(e)
            val waitSec = when (e) {
                is CsChatError.RateLimited -> e.retryAfterSec.takeIf { it > 0 } ?: 15
                else -> 15
            }
            delay(waitSec.seconds)
            // Retries with the same cursor and ETag.
            continue
        }

        // Captured before the cursor moves so the catch-up check can tell whether this page
        // advanced it; hasMore without progress would otherwise repeat with no delay.
        val prevSeq = sinceSeq
        if (result is MessagesPage.Modified) {
            val maxSeq = result.messages.maxOfOrNull { it.seq }
            // The cursor only moves forward; an empty or older Modified page leaves it unchanged.
            if (maxSeq != null && maxSeq > sinceSeq) sinceSeq = maxSeq
        }
        // A page without an ETag keeps the previous one for the next request.
        result.etag?.let { etag = it }

        onPage(result)

        // 커서를 전진한 Modified에 한해 즉시 따라잡기 (진전이 있을 때만 반복).
        // 따라잡은 뒤엔 서버 힌트로 대기한다.
        val caughtUp = result is MessagesPage.Modified && result.hasMore && sinceSeq > prevSeq
        // A hint of 0 waits 1 second; no hint waits 3.
        if (!caughtUp) delay((result.nextPollingHintSec?.coerceAtLeast(1) ?: 3).seconds)
    }
}
