@file:JvmName("TokenStoreKt")

package com.zalvifen.glider.overlay.cs.data.net

import kotlinx.coroutines.sync.Mutex

/**
 * Top-level state: every TokenStore instance shares one token pair.
 */
internal var sharedAccess: String? = null
internal var sharedRefresh: String? = null
internal val tokenMutex = Mutex()
