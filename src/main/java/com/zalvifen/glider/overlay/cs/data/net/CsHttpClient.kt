package com.zalvifen.glider.overlay.cs.data.net

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp

/** Builds a CS HTTP client on the OkHttp engine; [block] installs the plugins. */
fun createCsHttpClient(block: HttpClientConfig<*>.() -> Unit): HttpClient =
    HttpClient(OkHttp) { block() }

/** Platform name sent on room creation when the game gave none. */
fun currentPlatformName(): String = "Android"
