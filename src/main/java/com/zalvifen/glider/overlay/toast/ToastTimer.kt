package com.zalvifen.glider.overlay.toast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** One restartable countdown in [scope]: [schedule] runs its block after [delayMs], replacing any pending one. */
class ToastTimer(private val scope: CoroutineScope, private val delayMs: Long) {
    private var job: Job? = null

    fun schedule(block: suspend () -> Unit) {
        job?.cancel()
        job = scope.launch {
            delay(delayMs)
            block()
        }
    }

    fun cancel() {
        job?.cancel()
        job = null
    }
}
