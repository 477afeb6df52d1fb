/*
 * A stand-in for the Unity game (Unity is a host program and is not rebuilt here). This activity
 * plays the game's part as the real game does through its Android plugin: it draws a "game" view,
 * attaches the overlay (GliderOverlay.attach), registers the UnityBridge receiver, sends frames in
 * the byte format the overlay decodes (Init, Toast, GetUnreadCount, SetMetadata), opens CS by
 * feature id, and decodes and prints each frame that comes back. It answers RoomCreateRequested
 * with SetMetadata, as the game supplies the character metadata for a new room.
 */
package com.zalvifen.glider.overlay.stubs

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.zalvifen.glider.overlay.GliderOverlay
import com.zalvifen.glider.overlay.OverlayFeature
import com.zalvifen.glider.overlay.UnityBridge
import com.zalvifen.glider.overlay.cs.data.BinaryCodec.Tag
import com.zalvifen.glider.overlay.cs.data.ByteReader
import com.zalvifen.glider.overlay.cs.data.ByteWriter
import com.zalvifen.glider.overlay.deliverBytesFromUnity
import java.util.Collections

class GameActivity : ComponentActivity() {
    /** Every frame the overlay sent back, decoded, in arrival order. */
    val frames: MutableList<String> = Collections.synchronizedList(mutableListOf<String>())

    /** Taps that reached the game's own view (not kept by the overlay). */
    var gameTaps = 0
        private set

    /** The metadata the game answers RoomCreateRequested with. */
    var metadata = """{"characterName":"Aria","level":42}"""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            TextView(this).apply {
                text = "GAME"
                textSize = 48f
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                setBackgroundColor(Color.rgb(40, 110, 70))
                setOnClickListener { gameTaps++ }
            },
        )
        UnityBridge.receiver = UnityBridge.Receiver(::onFrame)
        GliderOverlay.attach(this)
    }

    private fun onFrame(bytes: ByteArray) {
        val text = decodeOutboundFrame(bytes)
        frames += text
        println("[game] <- $text")
        if (bytes.firstOrNull() == Tag.ROOM_CREATE_REQUESTED) {
            println("[game] -> SetMetadata($metadata)")
            deliverBytesFromUnity(frame(Tag.SET_METADATA).writeLengthPrefixedUtf8(metadata).toByteArray())
        }
    }

    /** Init: the game's project code, the player's identity token and the CS server address. */
    fun sendInit(project: String, identityToken: String, csApiUrl: String, clientVersion: String = "1.0.0") {
        println("[game] -> Init(project=$project, csApiUrl=$csApiUrl)")
        deliverBytesFromUnity(
            frame(Tag.INIT).writeLengthPrefixedUtf8(project).writeLengthPrefixedUtf8(identityToken)
                .writeLengthPrefixedUtf8(csApiUrl).writeLengthPrefixedUtf8(clientVersion).toByteArray(),
        )
    }

    fun sendToast(error: Boolean, message: String, detail: String? = null) {
        println("[game] -> Toast(error=$error, $message, detail=$detail)")
        deliverBytesFromUnity(
            frame(Tag.TOAST).writeU8(if (error) 1 else 0).writeLengthPrefixedUtf8(message)
                .writeLengthPrefixedUtf8(detail ?: "").toByteArray(),
        )
    }

    fun sendGetUnreadCount(requestId: Long) {
        println("[game] -> GetUnreadCount($requestId)")
        deliverBytesFromUnity(frame(Tag.GET_UNREAD_COUNT).writeU32BE(requestId).toByteArray())
    }

    fun openCs() {
        println("[game] -> show CS")
        GliderOverlay.show(OverlayFeature.CS.id)
    }

    private fun frame(tag: Byte) = ByteWriter().writeU8(tag.toInt())
}

/** The game's reading of an outbound frame, e.g. `UnreadCount(requestId=7, count=1)`. */
fun decodeOutboundFrame(bytes: ByteArray): String {
    val r = ByteReader(bytes)
    return runCatching {
        when (val tag = r.readU8().toByte()) {
            Tag.OVERLAY_SHOWN -> "OverlayShown(feature=${OverlayFeature.fromId(r.readU8())})"
            Tag.OVERLAY_CLOSED -> "OverlayClosed(feature=${OverlayFeature.fromId(r.readU8())})"
            Tag.AUTH_FAILED -> "AuthFailed(${r.readLengthPrefixedUtf8()})"
            Tag.ROOM_CREATE_REQUESTED -> "RoomCreateRequested(category=${r.readLengthPrefixedUtf8()})"
            Tag.UNREAD_COUNT -> "UnreadCount(requestId=${r.readU32BE()}, count=${r.readU32BE()})"
            Tag.NEW_REPLY -> "NewReply(roomId=${r.readU32BE()})"
            else -> "Unknown(tag=$tag)"
        }
    }.getOrElse { "Malformed(${bytes.size} bytes)" }
}
