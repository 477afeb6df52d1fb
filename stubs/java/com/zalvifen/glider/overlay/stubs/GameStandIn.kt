/*
 * Part of the stand-in for the Unity game: starts the game stand-in (GameActivity) under
 * Robolectric, the Android host here, and gives a player's eyes and hands on the overlay: its
 * texts (semantics), clicks and text input, screenshots, and waiting while the main looper and
 * real time move together (composition timers run on wall-clock time, the looper on Robolectric's),
 * drawing the overlay each step as a device's frames would; after a test, closing it again.
 */
package com.zalvifen.glider.overlay.stubs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.zalvifen.glider.overlay.GliderOverlay
import com.zalvifen.glider.overlay.OverlayHostState
import com.zalvifen.glider.overlay.cs.CsDeepLink
import com.zalvifen.glider.overlay.cs.CsNotificationPoller
import com.zalvifen.glider.overlay.toast.ToastStack
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

object GameStandIn {
    /**
     * Starts the game with nothing of the overlay shown: the app's providers as a device would have
     * them, then the activity, created and resumed.
     */
    fun start(): GameActivity {
        ToastStack.clear()
        OverlayHostState.feature = null
        CsDeepLink.pendingRoomId = null
        CsNotificationPoller.currentRoomId = null
        // Frames only as the clock moves: else the spinners' endless animation runs the clock away.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val app = RuntimeEnvironment.getApplication()
        // Robolectric creates manifest providers on first use; Compose resources need theirs created.
        app.contentResolver.acquireContentProviderClient("${app.packageName}.resources.AndroidContextProvider")?.close()
        return Robolectric.buildActivity(GameActivity::class.java).setup().get().also { idle() }
    }

    /**
     * Closes what the overlay shows and lets the main looper drain. A dispatch of Compose's UI
     * dispatcher still queued when Robolectric clears the looper after a test leaves that
     * dispatcher stalled for every later test in the JVM.
     */
    fun stop() {
        OverlayHostState.feature = null
        ToastStack.clear()
        idleUntil(what = "overlay detached") { GliderOverlay.view == null }
        idle(200)
    }

    /** Runs the main looper [ms] ahead in 20 ms steps alongside real time: at least [ms] of each, however busy the machine. */
    fun idle(ms: Long = 50) = repeat(((ms + 19) / 20).toInt()) { step() }

    /** Idles until [done] holds; fails after [timeoutMs]. */
    fun idleUntil(timeoutMs: Long = 10_000, what: String = "condition", done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; overlay shows ${texts()}" }
            step()
        }
    }

    /** Idles until [value] is non-null and the same on two steps running (an animation has come to rest); returns it. */
    fun <T : Any> idleUntilSettled(what: String, value: () -> T?): T {
        var last: T? = null
        idleUntil(what = what) { value().let { now -> (now != null && now == last).also { last = now } } }
        return last!!
    }

    /** Idles until the top toast card has slid in and come to rest; returns its hit rect. */
    fun toastAtRest() = idleUntilSettled("toast at rest") { OverlayHostState.toastHitRect?.takeIf { it.top >= 0f } }

    private var frame: Bitmap? = null

    /** 20 ms of real time and of the main looper, then the overlay drawn as a device's frame would (Compose lays out changed content when drawn). */
    private fun step() {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        val v = GliderOverlay.view?.takeIf { it.width > 0 } ?: return
        val b = frame?.takeIf { it.width == v.width && it.height == v.height }
            ?: Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { frame = it }
        v.draw(Canvas(b))
    }

    /** The overlay's semantics, merged as a player's screen reader sees it (empty while detached). */
    fun nodes(): List<SemanticsNode> {
        val root = (GliderOverlay.view as? ViewGroup)?.getChildAt(0) as? RootForTest ?: return emptyList()
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
        return walk(root.semanticsOwner.rootSemanticsNode)
    }

    /** Whether a progress indicator (the loading curtain's or a list's spinner) shows. */
    fun spinning() = nodes().any { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null }

    fun texts(): List<String> = nodes().flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    private fun node(text: String) = nodes().lastOrNull { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null &&
            (n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text } ||
                n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { text in it })
    }

    /** Taps the clickable element showing [text] (or described by it), once it shows. */
    fun click(text: String) {
        idleUntil(what = "something clickable showing \"$text\"") { node(text) != null }
        node(text)!!.config[SemanticsActions.OnClick].action?.invoke()
        idle()
    }

    /** Types [text] into the first text field, once one shows. */
    fun type(text: String) {
        fun field() = nodes().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
        idleUntil(what = "a text field") { field() != null }
        field()!!.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        idle()
    }

    /** Draws the game's window (game view and overlay) into a PNG. */
    fun screenshot(game: GameActivity, file: File) {
        val root = game.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
