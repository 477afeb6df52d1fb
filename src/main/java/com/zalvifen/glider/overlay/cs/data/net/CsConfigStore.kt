/*
 * Keeps one process-wide config in a state flow that every store instance reads and writes, so
 * separately injected stores see the same value. The set* patch methods change only a config that
 * is already stored. A one-shot waiter lets a caller pause until metadata arrives or a timeout
 * passes.
 */
package com.zalvifen.glider.overlay.cs.data.net

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import me.tatarka.inject.annotations.Inject

// Shared across all CsConfigStore instances.
private val sharedConfig = MutableStateFlow<CsConfig?>(null)

/**
 * Also file-level, so the expect, await and setMetadata calls share it; null means nothing is
 * being awaited.
 */
private var metadataWaiter: CompletableDeferred<Unit>? = null

@Inject
class CsConfigStore {
    fun set(cfg: CsConfig) {
        sharedConfig.value = cfg
    }

    fun clear() {
        sharedConfig.value = null
    }

    fun current(): CsConfig? = sharedConfig.value

    fun expectMetadataResponse() {
        metadataWaiter = CompletableDeferred()
    }

    suspend fun awaitMetadataResponse(timeoutMs: Long) {
        // Returns at once unless expectMetadataResponse ran first.
        val waiter = metadataWaiter ?: return
        withTimeoutOrNull(timeoutMs) { waiter.await() }
        // Reached on timeout too; clearing means each wait needs a fresh expect call.
        metadataWaiter = null
    }

    fun setClientVersion(value: String?) {
        val prev = sharedConfig.value ?: return
        sharedConfig.value = prev.copy(clientVersion = value)
    }

    fun setPlatform(value: String?) {
        val prev = sharedConfig.value ?: return
        sharedConfig.value = prev.copy(platform = value)
    }

    fun setMetadata(value: String?) {
        val prev = sharedConfig.value
        if (prev != null) {
            sharedConfig.value = prev.copy(metadata = value)
        }
        // Completes even when no config is stored, so a waiting caller is still released.
        metadataWaiter?.complete(Unit)
    }

    suspend fun awaitConfig(): CsConfig = sharedConfig.filterNotNull().first()
}
