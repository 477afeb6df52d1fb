package com.zalvifen.glider.overlay.cs.data.net

import io.ktor.client.HttpClient

/**
 * Lazily built HttpClient for CS data requests.
 */
class DataHttpClient(builder: suspend () -> HttpClient) {
    /**
     * Built on the first get(); later calls reuse that client.
     */
    private val delegate = LazyHttpClient(builder)
    suspend fun get(): HttpClient = delegate.get()
}
