/*
 * Part of the stand-in for the Unity game: starts the game stand-in (GameActivity) under
 * Robolectric, the Android host here, and gives a player's eyes and hands on the overlay: its
 * texts (semantics), clicks and text input, screenshots, and waiting while the main looper and
 * real time move together (composition timers run on wall-clock time, the looper on Robolectric's).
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
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

object GameStandIn {
    /** Starts the game: the app's providers as a device would have them, then the activity, created and resumed. */
    fun start(): GameActivity {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric creates manifest providers on first use; Compose resources need theirs created.
        app.contentResolver.acquireContentProviderClient("${app.packageName}.resources.AndroidContextProvider")?.close()
        return Robolectric.buildActivity(GameActivity::class.java).setup().get().also { idle() }
    }

    /** Runs the main looper [ms] ahead (in 20 ms steps alongside real time). */
    fun idle(ms: Long = 50) {
        val end = System.currentTimeMillis() + ms
        do step() while (System.currentTimeMillis() < end)
    }

    /** Idles until [done] holds; fails after [timeoutMs]. */
    fun idleUntil(timeoutMs: Long = 10_000, what: String = "condition", done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; overlay shows ${texts()}" }
            step()
        }
    }

    private fun step() {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    /** The overlay's semantics, merged as a player's screen reader sees it (empty while detached). */
    fun nodes(): List<SemanticsNode> {
        val root = (GliderOverlay.view as? ViewGroup)?.getChildAt(0) as? RootForTest ?: return emptyList()
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
        return walk(root.semanticsOwner.rootSemanticsNode)
    }

    fun texts(): List<String> = nodes().flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    private fun node(text: String) = nodes().lastOrNull { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null &&
            (n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text } ||
                n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { text in it })
    } ?: error("nothing clickable shows \"$text\"; overlay shows ${texts()}")

    /** Taps the clickable element showing [text] (or described by it). */
    fun click(text: String) {
        node(text).config[SemanticsActions.OnClick].action?.invoke()
        idle()
    }

    /** Types [text] into the first text field. */
    fun type(text: String) {
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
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
