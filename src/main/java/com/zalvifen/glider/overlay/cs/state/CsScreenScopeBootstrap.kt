/*
 * Runs session startup under a time limit, then either marks the home state as bootstrapped,
 * reloads the room list and starts notification polling, or reports an auth failure carrying the
 * timeout length or the error message.
 */
package com.zalvifen.glider.overlay.cs.state

import com.zalvifen.glider.overlay.cs.CsNotificationPoller
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Init 메시지 → 부트스트랩 → 방 목록 로드.
 * 제한 시간 안에 끝나지 않거나 실패하면 인증 실패로 처리한다.
 */
internal suspend fun CsScreenScope.runBootstrap(timeoutMs: Long) {
    System.out.println("[GliderCs] bootstrap: start (timeout=${timeoutMs}ms)")
    // Turns loading on and clears any earlier error before the attempt begins.
    home = home.copy(loading = true, errorMessage = null)
    val result = withTimeoutOrNull(timeoutMs) {
        runCatching {
            startSession()
        }
    }
    when {
        result == null -> {
            System.out.println("[GliderCs] bootstrap: TIMEOUT — Init 메시지가 ${timeoutMs}ms 내 도착 안 함 (또는 issueInitialToken 가 너무 오래 걸림)")
            invokeAuthFailed("init timeout (${timeoutMs}ms)")
        }
        result.isFailure -> {
            val err = result.exceptionOrNull()
            // Cancellation is rethrown so that it propagates to the caller instead of being
            // reported as an auth failure.
            if (err is CancellationException) throw err
            // CsChatError 등 실제 사유를 로그로 남긴다.
            val detail = err?.message ?: "auth failed"
            System.out.println("[GliderCs] bootstrap: FAILED — $detail")
            invokeAuthFailed(detail)
        }
        else -> {
            System.out.println("[GliderCs] bootstrap: success — listRooms 로 이어짐")
            home = home.copy(bootstrapDone = true)
            reloadRooms()
            // 알림 폴링 시작.
            CsNotificationPoller.ensureStarted()
        }
    }
}
