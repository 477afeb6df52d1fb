package com.zalvifen.glider.overlay.cs.data

import com.zalvifen.glider.overlay.cs.data.net.CsAuthApi
import com.zalvifen.glider.overlay.cs.data.net.CsConfigStore
import com.zalvifen.glider.overlay.cs.data.net.TokenStore
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import me.tatarka.inject.annotations.Inject

/**
 * 제3자 인증 부트스트랩. 발급/폐기 API 호출 + 토큰 영속 + 중복 발급 차단.
 * "이미 발급됐으면 재사용" 게이트로 동시 호출 간 중복 발급을 막는다.
 */
@Inject
class AuthBootstrap(
    private val authApi: CsAuthApi,
    private val tokenStore: TokenStore,
    private val configStore: CsConfigStore,
) {
    /** 게임 정보 수신 대기 → 미발급이면 1회 발급+영속. 이미 발급이면 즉시 반환(네트워크 0). */
    suspend fun issueInitialToken() {
        // This check runs without the lock. A stale null only means waiting on the lock, where the
        // check is repeated.
        if (tokenStore.currentAccess() != null) return // 이미 발급됨 — 중복 발급 네트워크 0
        issueMutex.withLock {
            // A caller that waited here may find tokens stored by the previous holder, so it skips
            // issuing.
            if (tokenStore.currentAccess() != null) return@withLock // 순서에서 진 동시 호출은 발급을 건너뜀
            val config = configStore.awaitConfig() // 설정 도착 대기
            val issued = authApi.issue(config) // 실패는 호출부로 전파
            tokenStore.setTokens(issued)
        }
    }

    /** 저장된 토큰을 제거해 최초 발급 상태로 되돌린다. */
    suspend fun clearDeadTokens() {
        tokenStore.clear()
    }

    /** 명시적 폐기: 서버 폐기 시도(방어적 감싸기 — 실패해도 로컬 정리 우선) 후 토큰 제거. 이후 진입은 최초 발급 경로. */
    suspend fun revokeAndClear() {
        // runCatching absorbs revoke failures, so the local clear always runs.
        tokenStore.currentAccess()?.let { runCatching { authApi.revoke(it) } }
        tokenStore.clear()
    }
}

// 동시 호출 간 중복 발급을 막는 프로세스 전역 잠금.
private val issueMutex = Mutex()
