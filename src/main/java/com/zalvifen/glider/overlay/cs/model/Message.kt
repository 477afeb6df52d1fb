package com.zalvifen.glider.overlay.cs.model

/**
 * seq is the key in ChatViewState.messagesBySeq and sets display order.
 */
data class Message(
    val seq: Long,
    val body: String,
    val fromUser: Boolean,
    val attachmentId: Long? = null,
)
