/*
 * Runs the builder on the first get call and returns that same client afterwards. Checking again
 * inside the mutex keeps concurrent first calls from building twice.
 */
package com.zalvifen.glider.overlay.cs.data.net

import io.ktor.client.HttpClient
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LazyHttpClient(
    private val builder: suspend () -> HttpClient,
) {
    private var instance: HttpClient? = null
    private val mutex = Mutex()

    suspend fun get(): HttpClient {
        instance?.let { return it }
        mutex.withLock {
            instance?.let { return it }
            val created = builder()
            instance = created
            return created
        }
    }
}
