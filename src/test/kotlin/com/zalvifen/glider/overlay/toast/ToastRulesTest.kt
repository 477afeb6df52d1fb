/*
 * Checks toast rules, with Robolectric's main looper standing in for the UI thread: how the end of
 * a vertical drag resolves against thresholds of 50, how ToastStack caps its cards and reaps them
 * as the looper's clock moves, and that an update from a worker thread reaches a pushed toast.
 * ToastStack is a single shared object, so each stack test clears it first and idles the main
 * looper before it asserts.
 */
package com.zalvifen.glider.overlay.toast

import android.os.Looper
import java.time.Duration
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ToastRulesTest {
    @Test
    fun verticalDragEndOutcomes() {
        fun end(raw: Float, expanded: Boolean = false, expandable: Boolean = true) =
            resolveVerticalDragEnd(raw, expanded, expandable, dismissThreshold = 50f, expandThreshold = 50f)
        assertEquals(VerticalDragOutcome.DismissUp, end(-51f, expanded = true))
        assertEquals(VerticalDragOutcome.Expand, end(51f))
        assertEquals(VerticalDragOutcome.DismissExpanded, end(51f, expanded = true))
        assertEquals(VerticalDragOutcome.DismissExpanded, end(51f, expandable = false))
        // A drag of exactly the threshold, either way, snaps back: only a distance beyond 50, such
        // as 51 or -51, picks an outcome.
        assertEquals(VerticalDragOutcome.SnapBack, end(50f))
        assertEquals(VerticalDragOutcome.SnapBack, end(-50f))
    }

    @Test
    fun stackKeepsFiftyAndReapsOnlyCardsBelowTheRenderWindow() {
        val looper = shadowOf(Looper.getMainLooper())
        ToastStack.clear()
        val ids = (1..52).map { ToastStack.push("t$it") }
        looper.idle()
        // 52 pushes leave the newest 50, so ids 3 to 52 stay and the first two are gone once the
        // looper has run.
        assertEquals(ids.drop(2), ToastStack.items.map { it.id })

        // After the visible time only the cards older than the newest TOAST_RENDER_WINDOW go.
        looper.idleFor(Duration.ofMillis(TOAST_VISIBLE_MS))
        assertEquals(ids.takeLast(TOAST_RENDER_WINDOW), ToastStack.items.map { it.id })
    }

    @Test
    fun updateFromAWorkerThreadFindsTheToast() {
        val looper = shadowOf(Looper.getMainLooper())
        ToastStack.clear()
        val id = ToastStack.push("Uploading")
        looper.idle()
        var found = false
        // join makes found readable here once the thread has ended, and the idle that follows lets
        // any work the update queued on the main looper run before items is read.
        thread { found = ToastStack.update(id, message = "Uploaded") }.join()
        looper.idle()
        assertTrue(found)
        assertEquals("Uploaded", ToastStack.items.single().message)
    }
}
