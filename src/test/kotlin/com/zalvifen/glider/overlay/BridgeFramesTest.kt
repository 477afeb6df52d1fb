package com.zalvifen.glider.overlay

import com.zalvifen.glider.overlay.cs.data.ByteWriter
import com.zalvifen.glider.overlay.cs.data.InboundMsg
import com.zalvifen.glider.overlay.cs.data.decodeInbound
import com.zalvifen.glider.overlay.cs.data.net.CsConfig
import com.zalvifen.glider.overlay.toast.ToastKind
import org.junit.Assert.assertEquals
import org.junit.Test

/** What the overlay makes of the frames the game sends: short ones and unknown ones never throw. */
class BridgeFramesTest {
    @Test
    fun shortAndUnknownFramesDecodeToUnknown() {
        assertEquals(InboundMsg.Unknown(-1), decodeInbound(byteArrayOf()))
        assertEquals(InboundMsg.Unknown(99), decodeInbound(byteArrayOf(99)))
        // A toast whose message claims 5 bytes but carries 1; an unread-count query cut short.
        assertEquals(InboundMsg.Unknown(6), decodeInbound(byteArrayOf(6, 0, 0, 5, 'a'.code.toByte())))
        assertEquals(InboundMsg.Unknown(10), decodeInbound(byteArrayOf(10, 0, 0)))
    }

    @Test
    fun initMayEndAfterItsThreeRequiredFields() {
        val frame = ByteWriter().writeU8(1).writeLengthPrefixedUtf8("proj-1").writeLengthPrefixedUtf8("jwt")
            .writeLengthPrefixedUtf8("https://cs.example.test").toByteArray()
        assertEquals(InboundMsg.Init(CsConfig("https://cs.example.test", "proj-1", "jwt")), decodeInbound(frame))
        val toast = ByteWriter().writeU8(6).writeU8(7).writeLengthPrefixedUtf8("hi").writeLengthPrefixedUtf8("").toByteArray()
        assertEquals(InboundMsg.Toast("hi", ToastKind.Info, null), decodeInbound(toast))
    }
}
