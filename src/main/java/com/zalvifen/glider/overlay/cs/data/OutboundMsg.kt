/*
 * Since the interface is sealed, a when over OutboundMsg can cover its six message types without
 * an else branch.
 */
package com.zalvifen.glider.overlay.cs.data

/**
 * Messages the overlay client sends to the host app.
 */
public sealed interface OutboundMsg {
    public data class UnreadCount(
        val requestId: Long,
        val count: Int,
    ) : OutboundMsg

    /**
     * A null category is allowed but has no default, so callers must pass it explicitly.
     */
    public data class RoomCreateRequested(
        val category: String?,
    ) : OutboundMsg

    public data class OverlayShown(val featureId: Int) : OutboundMsg

    public data class OverlayClosed(val featureId: Int) : OutboundMsg

    public data class AuthFailed(val reason: String) : OutboundMsg

    public data class NewReply(val roomId: Long) : OutboundMsg
}
