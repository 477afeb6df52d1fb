/*
 * Defines the closed set of message kinds decoded from inbound bytes, so handlers can switch over
 * every kind exhaustively.
 */
package com.zalvifen.glider.overlay.cs.data

import com.zalvifen.glider.overlay.cs.data.net.CsConfig
import com.zalvifen.glider.overlay.toast.ToastKind

sealed interface InboundMsg {
    data class Init(val config: CsConfig) : InboundMsg
    data class SetClientVersion(val value: String?) : InboundMsg
    data class SetPlatform(val value: String?) : InboundMsg
    data class SetMetadata(val value: String?) : InboundMsg
    data class Toast(val message: String, val kind: ToastKind, val detail: String?) : InboundMsg
    data class GetUnreadCount(val requestId: Long) : InboundMsg
    /**
     * Keeps the raw tag so the receiver can log it before dropping the message.
     */
    data class Unknown(val tag: Int) : InboundMsg
}
