/*
 * Builds chat history entries from room responses, starting one async task per room so the title
 * lookups and last-message preview fetches run at the same time; awaitAll returns the entries in
 * the same order as the input rooms.
 */
package com.zalvifen.glider.overlay.cs.state

import com.zalvifen.glider.overlay.cs.data.net.RoomResponse
import com.zalvifen.glider.overlay.cs.data.net.RoomStatusDto
import com.zalvifen.glider.overlay.cs.model.ChatHistoryItem
import com.zalvifen.glider.overlay.resources.Res
import com.zalvifen.glider.overlay.resources.inquiry_title
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import org.jetbrains.compose.resources.getString

/** 방들을 병렬로 [ChatHistoryItem] 로 매핑 — 방마다 마지막 메시지 프리뷰 조회. */
internal suspend fun CsScreenScope.loadRoomItems(
    rooms: List<RoomResponse>,
    attachmentLabel: String,
): List<ChatHistoryItem> =
    coroutineScope {
        // An empty room list gives an empty result; if any per-room task throws, coroutineScope
        // cancels the others and rethrows.
        rooms
            .map { room ->
                async {
                    // A room counts as closed only when its status is CLOSED.
                    ChatHistoryItem(
                        id = room.id.toString(),
                        title = getString(Res.string.inquiry_title, room.id.toString()),
                        lastMessageAt = room.updatedTime,
                        closed = room.status == RoomStatusDto.CLOSED,
                        category = categoryOf(room.metadata),
                        lastMessageBody = lastMessagePreview(room.id, attachmentLabel),
                    )
                }
            }.awaitAll()
    }
