package com.zalvifen.glider.overlay.cs

import android.os.SystemClock
import com.zalvifen.glider.overlay.stubs.GameStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DDebugTest {
    @Test
    fun t() {
        val game = GameStandIn.start()
        println("DBG start uptime=${SystemClock.uptimeMillis()} thread=${Thread.currentThread().name}")
        CoroutineScope(Dispatchers.Main.immediate).launch {
            val r = withTimeoutOrNull(5000) { delay(100_000); 1 }
            println("DBG timeout done r=$r uptime=${SystemClock.uptimeMillis()}")
        }
        repeat(5) { GameStandIn.idle(); println("DBG idle uptime=${SystemClock.uptimeMillis()}") }
        val store = com.zalvifen.glider.overlay.di.overlayComponent.csConfigStore
        println("DBG a uptime=${SystemClock.uptimeMillis()}")
        store.current()
        println("DBG b uptime=${SystemClock.uptimeMillis()}")
        com.zalvifen.glider.overlay.ensureOverlayAttached()
        println("DBG c uptime=${SystemClock.uptimeMillis()}")
        com.zalvifen.glider.overlay.OverlayHostState.loading = true
        println("DBG d uptime=${SystemClock.uptimeMillis()}")
        GameStandIn.idle()
        println("DBG e uptime=${SystemClock.uptimeMillis()}")
        val repo = com.zalvifen.glider.overlay.di.overlayComponent.csRepository
        println("DBG f uptime=${SystemClock.uptimeMillis()}")
        CoroutineScope(Dispatchers.Main.immediate).launch { println("DBG g0 uptime=${SystemClock.uptimeMillis()}"); repo.bootstrapAuth() }
        println("DBG g uptime=${SystemClock.uptimeMillis()}")
        repeat(3) { GameStandIn.idle(); println("DBG idle2 uptime=${SystemClock.uptimeMillis()} frames=${game.frames}") }
    }
}
