/*
 * Runs the stand-in for the Unity game (GameActivity) against the stand-in CS chat server
 * (server/CsChatServer), under Robolectric with native graphics: the README's start command.
 * It says what the game did and what came back, and writes a PNG of the screen (game and overlay)
 * after each step that changes it, into target/screenshots/.
 * Not part of the test suite (the build excludes stubs/); run it with -Dtest=GameStandInRun.
 */
package com.zalvifen.glider.overlay.stubs

import com.zalvifen.glider.overlay.GliderOverlay
import com.zalvifen.glider.overlay.cs.CsNotificationPoller
import com.zalvifen.glider.overlay.resources.Res
import com.zalvifen.glider.overlay.resources.cd_close
import com.zalvifen.glider.overlay.resources.faq_etc
import com.zalvifen.glider.overlay.resources.faq_guidance_etc
import com.zalvifen.glider.overlay.resources.home_greeting
import com.zalvifen.glider.overlay.resources.inquiry_title
import com.zalvifen.glider.overlay.resources.new_message_toast
import com.zalvifen.glider.overlay.resources.privacy_agree
import com.zalvifen.glider.overlay.resources.tutorial_tap_to_close
import com.zalvifen.glider.overlay.stubs.server.CsChatServer
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class GameStandInRun {
    private val shots = File("target/screenshots").apply { deleteRecursively(); mkdirs() }
    private var shotNo = 0
    private lateinit var game: GameActivity

    private fun say(text: String) = println("[stand-in] $text")

    private fun shot(name: String) {
        val file = File(shots, "%02d-%s.png".format(++shotNo, name))
        GameStandIn.screenshot(game, file)
        say("screenshot ${file.path}")
    }

    private fun str(res: StringResource, vararg args: Any) = runBlocking { getString(res, *args) }

    private fun framesSince(n: Int) = game.frames.drop(n).also { if (it.isNotEmpty()) say("frames back: $it") }

    @Test
    fun run() = CsChatServer().start().use { server ->
        say("CS server replacement listening on ${server.baseUrl}")
        game = GameStandIn.start()
        say("game started; overlay attached to it with GliderOverlay.attach")
        shot("game")

        val project = "glider-demo"
        val player = "player-7f3a"
        game.sendInit(project, player, server.baseUrl)
        GameStandIn.idleUntil(what = "token issue") { server.issueCount >= 1 }
        say("Init: the server issued token #${server.issueCount}; notification poller started")

        var n = game.frames.size
        game.sendToast(error = false, message = "Daily reward ready", detail = "Open the mailbox to collect 200 gems.")
        GameStandIn.idleUntil(what = "toast") { "Daily reward ready" in GameStandIn.texts() }
        GameStandIn.toastAtRest()
        say("Toast: card shows ${GameStandIn.texts()}")
        shot("toast")
        GameStandIn.idleUntil(timeoutMs = 12_000, what = "toast to leave") { GliderOverlay.view == null }
        say("Toast: card left after its 5 s; overlay detached")
        shot("toast-gone")
        framesSince(n)

        n = game.frames.size
        game.sendGetUnreadCount(1)
        framesSince(n)

        n = game.frames.size
        game.openCs()
        // Opening CS by feature id starts from a fresh config: the game sends Init again right after.
        game.sendInit(project, player, server.baseUrl)
        GameStandIn.idleUntil(what = "CS home") { str(Res.string.home_greeting) in GameStandIn.texts() && !GameStandIn.spinning() }
        GameStandIn.idle(800)
        say("CS open: ${GameStandIn.texts()}")
        shot("cs-home")

        GameStandIn.click(str(Res.string.faq_etc))
        shot("privacy-consent")
        GameStandIn.click(str(Res.string.privacy_agree))
        GameStandIn.idleUntil(what = "new inquiry") { str(Res.string.faq_guidance_etc) in GameStandIn.texts() }
        GameStandIn.idle(800)
        say("new inquiry: ${GameStandIn.texts()}")
        shot("new-chat")
        GameStandIn.click(str(Res.string.tutorial_tap_to_close)) // the input tutorial shows on the first chat
        GameStandIn.type("My gems did not arrive after the purchase.")
        GameStandIn.click("Send")
        var roomId = 0L
        GameStandIn.idleUntil(what = "room created") { (1L..99L).firstOrNull { server.room(it) != null }?.also { roomId = it } != null }
        GameStandIn.idleUntil(what = "message sent") { server.room(roomId)!!["lastMessageSeq"]!!.jsonPrimitive.long == 1L }
        GameStandIn.idle(800)
        say("first send: the server has room ${server.room(roomId)}")
        shot("chat-sent")

        GameStandIn.click("Back")
        GameStandIn.idleUntil(what = "the room on home") { str(Res.string.inquiry_title, roomId.toString()) in GameStandIn.texts() }
        GameStandIn.idle(800)
        shot("cs-home-with-room")
        GameStandIn.click(str(Res.string.cd_close))
        GameStandIn.idleUntil(what = "CS to close") { GliderOverlay.view == null }
        shot("closed")
        framesSince(n)

        n = game.frames.size
        server.agentReply(roomId, "Hello! We have restored your 200 gems.")
        say("a support agent replied in room $roomId")
        GameStandIn.idleUntil(timeoutMs = 15_000, what = "NewReply") { CsNotificationPoller.unreadRoomIds.isNotEmpty() }
        GameStandIn.idleUntil(what = "new-reply toast") { str(Res.string.new_message_toast) in GameStandIn.texts() }
        GameStandIn.toastAtRest()
        shot("new-reply-toast")
        game.sendGetUnreadCount(2)
        framesSince(n)
        say("done: ${game.frames.size} frames came back: ${game.frames}")
    }
}
