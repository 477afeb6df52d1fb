package com.zalvifen.glider.overlay.cs.data.net

import io.ktor.client.plugins.auth.providers.BearerTokens
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import me.tatarka.inject.annotations.Inject

/**
 * Top-level state: every TokenStore instance shares one token pair.
 */
internal var sharedAccess: String? = null
internal var sharedRefresh: String? = null
internal val tokenMutex = Mutex()

/**
 * Thread-safe in-memory holder for the access / refresh token pair; each call to [setTokens]
 * replaces the pair. The mutex guards every read + write.
 */
@Inject
class TokenStore {
    suspend fun currentAccess(): String? = tokenMutex.withLock { sharedAccess }
    suspend fun currentRefresh(): String? = tokenMutex.withLock { sharedRefresh }

    /** The stored pair as the data client's bearer tokens; null unless both are stored. */
    suspend fun loadStoredTokens(): BearerTokens? = tokenMutex.withLock {
        val access = sharedAccess ?: return@withLock null
        val refresh = sharedRefresh ?: return@withLock null
        BearerTokens(access, refresh)
    }

    /**
     * Both tokens are written under one lock, so a locked read never sees halves of different
     * pairs.
     */
    suspend fun setTokens(pair: TokenPairResponse) = tokenMutex.withLock {
        sharedAccess = pair.accessToken
        sharedRefresh = pair.refreshToken
    }

    /**
     * Getters return null until the next setTokens.
     */
    suspend fun clear() = tokenMutex.withLock {
        sharedAccess = null
        sharedRefresh = null
    }
}
