/*
 * Holds one chat message in a form kotlinx.serialization can encode and decode.
 */
package com.zalvifen.glider.overlay.cs.data.net

import kotlinx.serialization.Serializable

/**
 * Decoding requires seq, sender and body; every other field defaults to null when its key is
 * absent.
 */
@Serializable
data class MessageResponse(
    val id: Long? = null,
    val roomId: Long? = null,
    val seq: Long,
    val sender: MessageSenderDto,
    val body: String,
    val agentUserId: Long? = null,
    val attachmentId: Long? = null,
    val createdTime: String? = null,
)
