package com.zalvifen.glider.overlay.cs.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitHorizontalTouchSlopOrCancellation
import androidx.compose.foundation.gestures.horizontalDrag
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalvifen.glider.overlay.cs.CsFaq
import com.zalvifen.glider.overlay.cs.model.ChatHistoryItem
import com.zalvifen.glider.overlay.resources.Res
import com.zalvifen.glider.overlay.resources.brand_logo
import com.zalvifen.glider.overlay.resources.cd_close
import com.zalvifen.glider.overlay.resources.home_greeting
import com.zalvifen.glider.overlay.resources.home_unread_banner
import com.zalvifen.glider.overlay.resources.max_active_body
import com.zalvifen.glider.overlay.resources.sidebar_title
import com.zalvifen.glider.overlay.theme.bgColor
import com.zalvifen.glider.overlay.theme.primaryColor
import com.zalvifen.glider.overlay.theme.textColor
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * The CS home: brand logo with refresh (opens the recent chats) and close, the greeting, the
 * unread banner with the latest reply's preview, the open rooms (a dot marks unread ones), and the
 * FAQ categories that start a new inquiry, or in their place the max-active notice when [isAtMax]. A swipe
 * from the left edge does what refresh does.
 */
@Composable
fun HomeScreen(
    chatHistory: List<ChatHistoryItem>,
    maxActiveRooms: Int,
    isAtMax: Boolean,
    unreadRoomIds: Set<Long>,
    onItemClick: (ChatHistoryItem) -> Unit,
    hasUnread: Boolean,
    latestUnreadPreview: String?,
    onUnreadClick: (() -> Unit)?,
    onRefresh: () -> Unit,
    onClose: () -> Unit,
    onFaqClick: (CsFaq) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(bgColor)
            .pointerInput(onRefresh) {
                val edgePx = 24.dp.toPx()
                val openPx = 56.dp.toPx()
                awaitEachGesture { awaitEdgeSwipe(edgePx, openPx, onRefresh) }
            }
            .verticalScroll(rememberScrollState())
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(Res.drawable.brand_logo), contentDescription = null, modifier = Modifier.height(28.dp))
            Spacer(Modifier.weight(1f))
            HomeIconButton(Icons.Filled.Refresh, stringResource(Res.string.sidebar_title), onRefresh)
            HomeIconButton(Icons.Filled.Close, stringResource(Res.string.cd_close), onClose)
        }
        Text(stringResource(Res.string.home_greeting), color = textColor, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        if (hasUnread) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(primaryColor)
                    .let { if (onUnreadClick != null) it.clickable(onClick = onUnreadClick) else it }
                    .padding(12.dp),
            ) {
                Text(stringResource(Res.string.home_unread_banner), color = textColor, fontWeight = FontWeight.Bold)
                latestUnreadPreview?.let { Text(it, color = textColor, maxLines = 1, overflow = TextOverflow.Ellipsis) }
            }
        }
        chatHistory.forEach { room ->
            HomeRow(onClick = { onItemClick(room) }) {
                Column(Modifier.weight(1f)) {
                    Text(room.title, color = textColor, fontWeight = FontWeight.Bold)
                    room.lastMessageBody?.let {
                        Text(it, color = textColor.copy(alpha = 0.6f), maxLines = 1, overflow = TextOverflow.Ellipsis)
                    }
                }
                if (unreadRoomIds.contains(room.id.toLongOrNull())) {
                    Box(Modifier.size(8.dp).clip(CircleShape).background(primaryColor))
                }
            }
        }
        // At the limit no new inquiry can start: the notice stands where the FAQ categories were.
        if (isAtMax) {
            Text(
                stringResource(Res.string.max_active_body, maxActiveRooms),
                color = textColor.copy(alpha = 0.8f),
                fontSize = 13.sp,
            )
        } else {
            CsFaq.entries.forEach { faq ->
                HomeRow(onClick = { onFaqClick(faq) }) {
                    Text(stringResource(faq.titleRes), color = textColor, modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/** A rounded, tappable row on a faint surface. */
@Composable
private fun HomeRow(onClick: () -> Unit, content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(textColor.copy(alpha = 0.08f))
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

@Composable
private fun HomeIconButton(icon: ImageVector, description: String, onClick: () -> Unit) {
    Icon(
        imageVector = icon,
        contentDescription = description,
        tint = textColor,
        modifier = Modifier.clip(CircleShape).clickable(onClick = onClick).padding(8.dp).size(24.dp),
    )
}

private suspend fun AwaitPointerEventScope.awaitEdgeSwipe(
    edgePx: Float,
    openPx: Float,
    onMenuClick: () -> Unit,
) {
    // 왼쪽 가장자리(edgePx 이내)에서 시작한 드래그만 추적하고, openPx 를 넘기면 메뉴를 한 번만 연다.
    val down = awaitFirstDown(requireUnconsumed = false)
    // Downs that start right of edgePx are ignored, which leaves the gesture to other handlers.
    if (down.position.x > edgePx) return

    var accumulated = 0f
    // Stays true for the rest of this gesture, so onMenuClick fires at most once.
    var opened = false
    fun maybeOpen() {
        if (!opened && accumulated > openPx) {
            opened = true
            onMenuClick()
        }
    }

    val initial = awaitHorizontalTouchSlopOrCancellation(down.id) { change, over ->
        accumulated += over
        change.consume()
    } ?: return
    // The slop overshoot alone may already exceed openPx.
    maybeOpen()

    horizontalDrag(initial.id) { change ->
        accumulated += change.positionChange().x
        maybeOpen()
        change.consume()
    }
}
