package com.zalvifen.glider.overlay.di

import com.zalvifen.glider.overlay.cs.data.AuthBootstrap
import com.zalvifen.glider.overlay.cs.data.CsBridgeInstaller
import com.zalvifen.glider.overlay.cs.data.CsRepository
import com.zalvifen.glider.overlay.cs.data.CsRepositoryImpl
import com.zalvifen.glider.overlay.cs.data.net.AuthHttpClient
import com.zalvifen.glider.overlay.cs.data.net.CsAuthApi
import com.zalvifen.glider.overlay.cs.data.net.CsConfigStore
import com.zalvifen.glider.overlay.cs.data.net.DataHttpClient
import com.zalvifen.glider.overlay.cs.data.net.TokenStore
import com.zalvifen.glider.overlay.cs.data.net.createCsHttpClient
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.HttpMethod
import io.ktor.serialization.kotlinx.json.json
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json
import me.tatarka.inject.annotations.Component
import me.tatarka.inject.annotations.Provides

/**
 * Overlay DI 그래프 (kotlin-inject). 클라이언트 **이원화**:
 *
 *  - **인증/설정 공유** [AuthHttpClient]: 공통 플러그인(Timeout/Json)만 설치.
 *  - **데이터 전용** [DataHttpClient]: 공통 플러그인 + Auth-bearer + Retry.
 */
@Component
abstract class OverlayComponent {

    /**
     * Accessors exposed by the generated component; kotlin-inject resolves each one from the
     * providers and constructors in this graph.
     */
    abstract val csRepository: CsRepository

    abstract val csConfigStore: CsConfigStore

    abstract val authBootstrap: AuthBootstrap

    abstract val bridgeInstaller: CsBridgeInstaller

    /** interface 바인딩. */
    @Provides
    fun bindCsRepository(impl: CsRepositoryImpl): CsRepository = impl

    /** 인증/설정 공유 클라이언트. */
    @Provides
    fun provideAuthClient(configStore: CsConfigStore): AuthHttpClient = AuthHttpClient {
        buildSharedClient(configStore)
    }

    /** 데이터 전용 클라이언트 — bearer + 5xx GET retry. */
    @Provides
    fun provideDataClient(configStore: CsConfigStore, tokenStore: TokenStore, authApi: CsAuthApi): DataHttpClient = DataHttpClient {
        // Config is awaited once, when the client is built, and this captured cfg supplies the
        // game token and issue parameters to every later refresh.
        val cfg = configStore.awaitConfig()
        createCsHttpClient {
            installCommonPlugins()
            install(Auth) {
                bearer {
                    // Initial tokens come from storage, so the first request carries whatever pair
                    // setTokens last saved.
                    loadTokens { tokenStore.loadStoredTokens() }
                    refreshTokens {
                        // refresh → 실패 시 issue fallback. 둘 다 실패하면 저장된 토큰을 그대로 사용.
                        val refreshed = (oldTokens?.refreshToken ?: tokenStore.currentRefresh())?.let { rt ->
                            tryOrNullExceptCancel { authApi.refresh(rt, cfg.gameToken) }   // CancellationException 전파
                        } ?: tryOrNullExceptCancel { authApi.issue(cfg) }
                        // Both refresh and issue failed: the stored pair is reused only when
                        // access and refresh are both present, and null gives the bearer plugin no
                        // new tokens for the rejected request.
                        if (refreshed == null) {
                            val access = tokenStore.currentAccess()
                            val refresh = tokenStore.currentRefresh()
                            if (access != null && refresh != null) BearerTokens(access, refresh) else null
                        } else {
                            // Tokens are saved before returning, so later loadStoredTokens and
                            // currentRefresh calls see the new pair.
                            tokenStore.setTokens(refreshed)
                            BearerTokens(refreshed.accessToken, refreshed.refreshToken)
                        }
                    }
                }
            }
            install(HttpRequestRetry) {                      // GET 5xx 만 재시도
                // A limit of 1 allows one extra attempt, so two tries at most; other methods and
                // 4xx responses are never retried.
                retryIf(1) { request, response ->
                    request.method == HttpMethod.Get && response.status.value in 500..599
                }
                // Backoff grows with base 2 and is capped at 4 seconds; with a single retry, only
                // one delay applies.
                exponentialDelay(base = 2.0, maxDelayMs = 4_000L)
            }
        }
    }

    /** 설정 로딩을 기다린 뒤 공통 플러그인만 설치한 클라이언트를 만든다(Auth·Retry 없음). */
    private suspend fun buildSharedClient(configStore: CsConfigStore): HttpClient {
        // The result is ignored; the call only waits until config is loaded, so the shared client
        // is never built before it.
        configStore.awaitConfig()
        return createCsHttpClient { installCommonPlugins() }
    }
}

/** kotlin-inject 컴포넌트 (lazy 단일 인스턴스). */
val overlayComponent: OverlayComponent by lazy { OverlayComponent::class.create() }

/** 공통 클라이언트 설정: expectSuccess·Json·Timeout. */
internal fun HttpClientConfig<*>.installCommonPlugins() {
    // Non-2xx responses throw, which is how a failed refresh or issue call becomes null in
    // tryOrNullExceptCancel.
    expectSuccess = true
    // Extra JSON fields are ignored; with explicitNulls off, null properties are left out on
    // encode and absent nullable ones decode as null.
    install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true; explicitNulls = false }) }
    install(HttpTimeout) {
        // The whole request may take up to 30 s, connection setup up to 10 s, and the socket may
        // stay idle for up to 30 s.
        requestTimeoutMillis = 30_000
        connectTimeoutMillis = 10_000
        socketTimeoutMillis = 30_000
    }
}

/** 취소는 전파하고, 그 외 예외는 null 로 삼킨다. */
private suspend inline fun <T> tryOrNullExceptCancel(block: () -> T): T? =
    try { block() } catch (e: CancellationException) { throw e } catch (_: Throwable) { null }
