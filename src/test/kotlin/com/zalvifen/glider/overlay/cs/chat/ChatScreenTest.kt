package com.zalvifen.glider.overlay.cs.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zalvifen.glider.overlay.GliderOverlay
import com.zalvifen.glider.overlay.OverlayHostState
import com.zalvifen.glider.overlay.cs.CsNotificationPoller
import com.zalvifen.glider.overlay.cs.CsRoomCategory
import com.zalvifen.glider.overlay.cs.data.net.TokenStore
import com.zalvifen.glider.overlay.di.getOverlayComponent
import com.zalvifen.glider.overlay.resources.Res
import com.zalvifen.glider.overlay.resources.cd_attach
import com.zalvifen.glider.overlay.resources.cd_attachment_cancel
import com.zalvifen.glider.overlay.resources.cd_attachment_image
import com.zalvifen.glider.overlay.resources.cd_attachment_image_preview
import com.zalvifen.glider.overlay.resources.cd_attachment_preview
import com.zalvifen.glider.overlay.resources.chat_closed_banner
import com.zalvifen.glider.overlay.resources.inquiry_title
import com.zalvifen.glider.overlay.resources.new_message_toast
import com.zalvifen.glider.overlay.resources.sidebar_title
import com.zalvifen.glider.overlay.resources.tutorial_input_title
import com.zalvifen.glider.overlay.resources.tutorial_tap_to_close
import com.zalvifen.glider.overlay.stubs.GameActivity
import com.zalvifen.glider.overlay.stubs.GameStandIn
import com.zalvifen.glider.overlay.stubs.server.CsChatServer
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The chat as a player uses it: the game stand-in opens CS against the CS server stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatScreenTest {
    private lateinit var server: CsChatServer
    private lateinit var game: GameActivity
    /**
     * A getter, so every use reads the repository from the overlay component at call time instead
     * of holding one instance across tests.
     */
    private val repo get() = getOverlayComponent().csRepository

    @Before
    fun start() {
        // Sets the polling interval the server hands back to 1 s, so agent replies posted mid-test
        // reach the open chat well inside waitFor's 10 s default.
        server = CsChatServer().start().apply { pollingHintSec = 1 }
        // Tokens left from an earlier test belong to a server that is already closed, so they are
        // dropped before the game starts.
        runBlocking { TokenStore().clear() }
        game = GameStandIn.start()
    }

    @After
    fun stop() {
        // The game is stopped before the server closes, so the overlay is gone while its server is
        // still reachable.
        GameStandIn.stop()
        server.close()
    }

    /**
     * Resolves a compose resource string, formatting it with args, e.g. inquiry_title with the
     * room id.
     */
    private fun str(res: StringResource, vararg args: Any) = runBlocking { getString(res, *args) }
    private fun texts() = GameStandIn.texts()
    /**
     * Polls the whole screen's texts; the quoted text only labels the wait if it times out.
     */
    private fun waitFor(text: String, timeoutMs: Long = 10_000) = GameStandIn.idleUntil(timeoutMs, "\"$text\"") { text in texts() }

    /** The chat's message list (the home list is no lazy list). */
    private fun chatList() = GameStandIn.nodes().lastOrNull { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
    /**
     * Unlike waitFor, this matches only inside the message list, so a title or toast with the same
     * text does not satisfy it; a missing list counts as not yet.
     */
    private fun waitForChat(text: String) = GameStandIn.idleUntil(what = "\"$text\" in the chat") { chatList()?.hasText(text) == true }

    /** Taps the element described exactly as [description] ("Attach" is also part of "Attach video"). */
    private fun clickDescribed(description: String) {
        // Membership in the description list is exact, element by element; last takes the deepest
        // or latest match and throws if none exists.
        val node = GameStandIn.nodes().last { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        // Runs the node's click action directly instead of a touch; a node without OnClick throws
        // here.
        node.config[SemanticsActions.OnClick].action?.invoke()
        GameStandIn.idle()
    }

    /** The game asks for CS, then sends Init; returns once the home screen is ready. */
    private fun openCs() {
        // CS is requested first and Init follows with the project code, player token and the
        // server's base URL; home is ready once a feature is set, loading is over and no spinner
        // shows.
        game.openCs()
        GameStandIn.idle()
        game.sendInit("glider", "player-1", server.baseUrl)
        GameStandIn.idleUntil(what = "home") { OverlayHostState.feature != null && !OverlayHostState.loading && !GameStandIn.spinning() }
    }

    /** A room the player opened earlier: their [first] message, then the agent's [replies]. */
    private fun seedRoom(first: String, vararg replies: String): Long = runBlocking {
        // Seq numbers follow the call order: the player's message is seq 1 and reply k is seq k+1.
        val id = repo.createRoom(CsRoomCategory.General).id
        repo.sendMessage(id, first, null)
        replies.forEach { server.agentReply(id, it) }
        id
    }

    private fun openRoomByDeepLink(roomId: Long, shows: String) {
        // Opens the room the way a deep link does, without passing through home.
        GliderOverlay.openCsRoom(roomId)
        waitForChat(shows)
    }

    /**
     * A null cursor asks for the latest page, so last() is the newest message.
     */
    private fun serverBodies(roomId: Long) = runBlocking { repo.fetchMessageHistory(roomId, null, 50).messages }

    private fun back() {
        // Goes through the activity's back dispatcher, then idles 500 ms for the transition.
        game.onBackPressedDispatcher.onBackPressed()
        GameStandIn.idle(500)
    }

    @Test
    fun existingRoomOpensFromHomeSendsAndShowsTheAgentsReply() {
        openCs()
        val id = seedRoom("My sword vanished", "Which server are you on?")
        back() // closes CS; the home list is loaded when it opens again
        openCs()
        waitFor(str(Res.string.inquiry_title, id.toString()))
        GameStandIn.click(str(Res.string.inquiry_title, id.toString()))
        waitForChat("My sword vanished")
        assertTrue(chatList()!!.hasText("Which server are you on?"))

        // The input tutorial shows on the first chat and closes on a tap.
        assertTrue(str(Res.string.tutorial_input_title) in texts())
        GameStandIn.click(str(Res.string.tutorial_tap_to_close))
        assertFalse(str(Res.string.tutorial_input_title) in texts())

        GameStandIn.type("Still missing")
        GameStandIn.click("Send")
        // Seq 3 = the seeded message (1), the agent's reply (2) and the message just typed (3).
        GameStandIn.idleUntil(what = "message at the server") { server.room(id)!!["lastMessageSeq"]!!.jsonPrimitive.long == 3L }
        assertEquals("Still missing", serverBodies(id).last().body)
        waitForChat("Still missing")

        // No tap follows; the reply shows only through the chat's polling.
        server.agentReply(id, "Found it, restoring now")
        waitForChat("Found it, restoring now")

        GameStandIn.click("Back")
        // The poller's current room is cleared on leaving the chat, which marks the return to
        // home.
        GameStandIn.idleUntil(what = "home") { CsNotificationPoller.currentRoomId == null }
        GameStandIn.click(str(Res.string.inquiry_title, id.toString()))
        waitForChat("Found it, restoring now")
        assertFalse("the tutorial shows on the first chat only", str(Res.string.tutorial_input_title) in texts())
    }

    @Test
    fun deepLinkOpensTheRoomOlderHistoryLoadsOnScrollUpAndASwipeGoesBack() {
        openCs()
        // The 59 replies read "answer 2" to "answer 60", so every text matches its seq and "answer
        // 60" is seq 60.
        val id = seedRoom("first question", *Array(59) { "answer ${it + 2}" })
        openRoomByDeepLink(id, "answer 60")
        assertFalse("only the latest page is loaded", chatList()!!.hasText("first question"))

        // Scrolling to the top row asks for the page before the oldest loaded seq.
        chatList()!!.config[SemanticsActions.ScrollToIndex].action?.invoke(0)
        // The older page comes in above the rows on screen; the player scrolls up to its first message (seq 1).
        GameStandIn.idleUntil(what = "the older page") { chatList()!!.config[SemanticsProperties.IndexForKey](1L) == 0 }
        // The new rows come in above the viewport, so a second scroll is needed to bring seq 1 on
        // screen.
        chatList()!!.config[SemanticsActions.ScrollToIndex].action?.invoke(0)
        waitForChat("first question")

        // A horizontal swipe past the threshold leaves the room.
        GameStandIn.click(str(Res.string.tutorial_tap_to_close))
        // Coordinates are window-relative because the events go to the game window's decor view,
        // which hosts the overlay.
        val view = GliderOverlay.view!!
        val at = IntArray(2).also(view::getLocationInWindow)
        val y = at[1] + view.height / 2f
        val t = SystemClock.uptimeMillis()
        for (step in 0..10) {
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            // x runs from 10% to 90% of the overlay's width, 8% per step, with events 16 ms apart:
            // an 80% swipe over 160 ms at mid-height.
            val ev = MotionEvent.obtain(t, t + step * 16L, action, at[0] + view.width * (0.1f + 0.08f * step), y, 0)
            game.window.decorView.dispatchTouchEvent(ev)
            // Returns the event to MotionEvent's pool once dispatched; idling between steps lets
            // each frame run.
            ev.recycle()
            GameStandIn.idle(16)
        }
        GameStandIn.idleUntil(what = "home") { CsNotificationPoller.currentRoomId == null }
    }

    /**
     * Exact text match on this node or any descendant, so the list's rows are searched beneath its
     * container.
     */
    private fun SemanticsNode.hasText(text: String): Boolean =
        config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || children.any { it.hasText(text) }

    @Test
    fun closedRoomShowsTheBannerAndNoInput() {
        openCs()
        val id = seedRoom("Refund please", "Refunded, closing this inquiry")
        // Closed through the repository, which the open home screen does not observe; hence the
        // sidebar tap to refresh.
        runBlocking { repo.closeRoom(id) }
        GameStandIn.click(str(Res.string.sidebar_title)) // refresh: the sidebar lists recent rooms, closed ones too
        waitFor(str(Res.string.inquiry_title, id.toString()))
        GameStandIn.click(str(Res.string.inquiry_title, id.toString()))
        waitFor(str(Res.string.chat_closed_banner))
        waitForChat("Refunded, closing this inquiry")
        // No node in the whole tree accepts SetText, so the closed room shows no text field at
        // all.
        assertTrue(GameStandIn.nodes().none { it.config.getOrNull(SemanticsActions.SetText) != null })
    }

    @Test
    fun pickedImageIsPreviewedCancelledSentAndOpensFullScreen() {
        openCs()
        val id = seedRoom("The map is glitched")
        openRoomByDeepLink(id, "The map is glitched")
        GameStandIn.click(str(Res.string.tutorial_tap_to_close))
        // A 64x48 solid magenta PNG in the game's cache dir; its exact bytes are compared after
        // the upload.
        val png = File(game.cacheDir, "glitch.png")
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.MAGENTA) }
            .compress(Bitmap.CompressFormat.PNG, 100, png.outputStream())
        val preview = str(Res.string.cd_attachment_preview)
        fun pick() {
            clickDescribed(str(Res.string.cd_attach))
            // The attach tap started a GET_CONTENT request; the file Uri is delivered back as that
            // request's result.
            val request = shadowOf(game).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
            shadowOf(game).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
            waitFor(preview)
        }
        pick()
        // Cancelling drops the picked image, so a second pick is needed before sending.
        GameStandIn.click(str(Res.string.cd_attachment_cancel))
        assertFalse(preview in texts())

        pick()
        GameStandIn.click("Send")
        waitFor(str(Res.string.cd_attachment_image))
        // The preview clears once the message is sent; the bubble then shows under the image
        // description.
        assertFalse(preview in texts())
        val sent = serverBodies(id).last()
        // The server holds the file's bytes unchanged, so the PNG was uploaded as picked.
        assertArrayEquals(png.readBytes(), runBlocking { repo.downloadAttachmentBytes(sent.attachmentId!!) })

        GameStandIn.click(str(Res.string.cd_attachment_image))
        waitFor(str(Res.string.cd_attachment_image_preview))
    }

    @Test
    fun agentReplyWhileCsIsClosedReachesTheGameAndOpeningTheRoomClearsIt() {
        openCs()
        val id = seedRoom("Where is my order?")
        openRoomByDeepLink(id, "Where is my order?")
        back() // to home
        // The first back leaves the room for home, the second closes CS.
        back() // closes CS
        GameStandIn.idleUntil(what = "CS closed") { OverlayHostState.feature == null }

        server.agentReply(id, "It ships today")
        // Waits up to 25 s, not the 10 s default, for the game to receive the NewReply frame for
        // this room.
        GameStandIn.idleUntil(25_000, "NewReply") { "NewReply(roomId=$id)" in game.frames }
        waitFor(str(Res.string.new_message_toast))
        // The request id is echoed back, so requests 7 and 8 can be told apart among the frames.
        game.sendGetUnreadCount(7)
        assertTrue(game.frames.toString(), "UnreadCount(requestId=7, count=1)" in game.frames)

        openRoomByDeepLink(id, "It ships today")
        // Opening the room marks it read, which removes it from the poller's unread set.
        GameStandIn.idleUntil(what = "read") { id !in CsNotificationPoller.unreadRoomIds }
        game.sendGetUnreadCount(8)
        assertTrue(game.frames.toString(), "UnreadCount(requestId=8, count=0)" in game.frames)
        // Reading the room does not announce the same reply again: one NewReply frame in total.
        assertEquals(1, game.frames.count { it == "NewReply(roomId=$id)" })
    }
}
