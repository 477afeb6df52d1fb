package com.zalvifen.glider.overlay.cs

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** The room a deep link asks CS to open; CsRoot consumes it and resets it to null. */
object CsDeepLink {
    var pendingRoomId by mutableStateOf<Long?>(null)
}
