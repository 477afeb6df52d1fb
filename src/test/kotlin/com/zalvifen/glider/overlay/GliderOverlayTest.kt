package com.zalvifen.glider.overlay

import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import com.zalvifen.glider.overlay.cs.CsNotificationPoller
import com.zalvifen.glider.overlay.stubs.GameActivity
import com.zalvifen.glider.overlay.stubs.GameStandIn
import com.zalvifen.glider.overlay.stubs.decodeOutboundFrame
import com.zalvifen.glider.overlay.stubs.server.CsChatServer
import com.zalvifen.glider.overlay.toast.ToastStack
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The overlay as the game drives it: GliderOverlay and the byte bridge, with the game stand-in as host. */
@RunWith(RobolectricTestRunner::class)
class GliderOverlayTest {
    private lateinit var game: GameActivity

    @Before
    fun startGame() {
        game = GameStandIn.start()
    }

    @After
    fun stopGame() = GameStandIn.stop()

    /**
     * The check is false both when no view exists and when the view exists but has been detached
     * from its parent.
     */
    private fun overlayAttached() = GliderOverlay.view?.parent != null

    @Test
    fun showReportsShownThenClosedAndDetaches() {
        val seen = mutableListOf<String>()
        // Each outbound frame is recorded with the attach state at the moment it was sent. This
        // proves that both OverlayShown and OverlayClosed go out before the view detaches.
        UnityBridge.receiver = UnityBridge.Receiver { seen += "${decodeOutboundFrame(it)} attached=${overlayAttached()}" }
        GliderOverlay.show(42) // no such feature
        GameStandIn.idle()
        // The unknown id leaves no view. Because the list is later expected to hold exactly two
        // entries, it also sends no frame.
        assertNull(GliderOverlay.view)

        // An empty toast layer closes itself at once: shown, closed, then the view leaves the activity.
        GliderOverlay.show(OverlayFeature.TOAST.id)
        GameStandIn.idleUntil(what = "OverlayClosed") { seen.size == 2 }
        assertEquals(listOf("OverlayShown(feature=TOAST) attached=true", "OverlayClosed(feature=TOAST) attached=true"), seen)
        GameStandIn.idleUntil(what = "detach") { GliderOverlay.view == null }
        // After detaching, the content frame is back to a single child, so the overlay view was
        // removed rather than just hidden.
        assertEquals(1, game.findViewById<ViewGroup>(android.R.id.content)!!.childCount)
    }

    @Test
    fun toastFrameShowsCardThatLeavesAfterFiveSeconds() {
        game.sendToast(error = true, message = "Purchase failed", detail = "Code 17")
        // The time is taken after the toast is sent, so the five-second check below is a lower
        // bound on how long the card stays.
        val shown = System.currentTimeMillis()
        GameStandIn.idleUntil(what = "toast card") { "Purchase failed" in GameStandIn.texts() }
        assertTrue(overlayAttached())
        assertTrue("Code 17" in GameStandIn.texts())

        // The 12-second timeout leaves room beyond the card's five-second lifetime.
        GameStandIn.idleUntil(timeoutMs = 12_000, what = "detach") { GliderOverlay.view == null }
        // For example, a detach 5.3 s after sending passes, while a detach at 4.9 s fails.
        assertTrue(System.currentTimeMillis() - shown >= 5_000)
        assertTrue(ToastStack.items.isEmpty())
        // A toast is no feature: the game hears of no overlay shown or closed.
        assertEquals(emptyList<String>(), game.frames)
    }

    @Test
    fun touchesOutsideTheToastReachTheGame() {
        game.sendToast(error = false, message = "Saved", detail = null)
        // The card slides in from above: its hit rect follows it until it comes to rest.
        val card = GameStandIn.toastAtRest()
        // The card's coordinates are relative to the overlay view. Adding the view's window
        // location turns them into the window coordinates that decorView dispatching expects.
        val at = IntArray(2).also { GliderOverlay.view!!.getLocationInWindow(it) }
        fun tap(x: Float, y: Float) {
            val t = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                val ev = MotionEvent.obtain(t, t, action, x + at[0], y + at[1], 0)
                game.window.decorView.dispatchTouchEvent(ev)
                ev.recycle()
            }
            // Idling runs the main looper's queued work, so tap counts are read only after the
            // events have been fully handled.
            GameStandIn.idle()
        }
        // 200 px below the card is outside its hit rect, so the tap passes through and the game
        // counts it.
        tap(card.center.x, card.bottom + 200f)
        assertEquals(1, game.gameTaps)
        // A tap inside the card is kept by the overlay, so the game's count stays at 1.
        tap(card.center.x, card.center.y)
        assertEquals(1, game.gameTaps)
        // While a feature or the curtain is up, the overlay keeps every touch.
        assertTrue(overlayCapturesTouchAt(null, loading = true, toastHitRect = null, xPx = 5f, yPx = 5f))
    }

    /**
     * The helper POSTs a JSON body, with a bearer token when one is given, and parses the reply as
     * a JSON object. HttpURLConnection's inputStream throws on error statuses, so a failed call
     * fails the test.
     */
    private fun post(url: String, body: String, token: String? = null): JsonObject {
        val c = URL(url).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        c.outputStream.use { it.write(body.encodeToByteArray()) }
        return Json.parseToJsonElement(c.inputStream.readBytes().decodeToString()).jsonObject
    }

    @Test
    fun initLogsInThenStartsThePoller() = CsChatServer().start().use { server ->
        // The player already has a room where a support agent replied.
        val login = post("${server.baseUrl}/cs-chat/auth/token", """{"gameToken":"player-1","gameProjectCode":"proj"}""")
        val room = post("${server.baseUrl}/cs-chat/rooms", "{}", login["accessToken"]!!.jsonPrimitive.content)
        val roomId = room["id"]!!.jsonPrimitive.long
        server.agentReply(roomId, "We restored your items.")

        game.sendInit("proj", "player-1", server.baseUrl)
        // Polling is asynchronous, so the test waits until the poller has marked the room with the
        // agent's reply as unread.
        GameStandIn.idleUntil(what = "the poller's first pass") { roomId in CsNotificationPoller.unreadRoomIds }
        // Two tokens were issued: one for the login above and one for the login that init
        // triggered.
        assertEquals(2, server.issueCount)
    }

    @Test
    fun getUnreadCountIsAnsweredWithTheSameRequestId() {
        // 4,000,000,001 is above Int.MAX_VALUE (2,147,483,647), so the echo only matches if the id
        // travels as a full Long.
        game.sendGetUnreadCount(4_000_000_001)
        // The expected count comes from the poller's shared set, so the reply is checked to mirror
        // that set's current size.
        val count = CsNotificationPoller.unreadRoomIds.size
        // No idling happens first, so the answer must already be in frames when sendGetUnreadCount
        // returns.
        assertEquals(listOf("UnreadCount(requestId=4000000001, count=$count)"), game.frames)
    }
}
