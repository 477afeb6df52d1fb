package com.zalvifen.glider.overlay.cs.data.net

import io.ktor.client.HttpClient

/**
 * Hands out the [HttpClient] produced by [builder] through a [LazyHttpClient].
 */
public class AuthHttpClient(
    builder: suspend () -> HttpClient,
) {
    private val delegate = LazyHttpClient(builder)

    /**
     * Suspends because the client may first need building by the suspending builder.
     */
    public suspend fun get(): HttpClient = delegate.get()
}
