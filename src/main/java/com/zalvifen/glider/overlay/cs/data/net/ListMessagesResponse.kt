/*
 * Serializable page of message responses with hasMore and lastSeq values.
 */
package com.zalvifen.glider.overlay.cs.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ListMessagesResponse(
    val data: List<MessageResponse>,
    val hasMore: Boolean,
    val lastSeq: Long,
)
