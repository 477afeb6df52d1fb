/*
 * Shows the recent-chats panel and its dim backdrop from one isOpen flag. Two AnimatedVisibility
 * blocks read that flag, so the scrim fades while the 300dp column slides in at the same time.
 * Taps on the scrim or the close icon go to onClose, and a tap on a row hands that ChatHistoryItem
 * to onItemClick; the panel keeps no selection state of its own. Each row's time label comes from
 * relativeTime, which turns the server time into whole elapsed minutes through parseServerTime and
 * picks a plural string by range.
 */
package com.zalvifen.glider.overlay.cs.sidebar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalvifen.glider.overlay.cs.model.ChatHistoryItem
import com.zalvifen.glider.overlay.resources.Res
import com.zalvifen.glider.overlay.resources.cd_close
import com.zalvifen.glider.overlay.resources.sidebar_closed_badge
import com.zalvifen.glider.overlay.resources.sidebar_title
import com.zalvifen.glider.overlay.resources.time_days_ago
import com.zalvifen.glider.overlay.resources.time_hours_ago
import com.zalvifen.glider.overlay.resources.time_just_now
import com.zalvifen.glider.overlay.resources.time_minutes_ago
import com.zalvifen.glider.overlay.resources.time_months_ago
import com.zalvifen.glider.overlay.resources.time_weeks_ago
import com.zalvifen.glider.overlay.resources.time_years_ago
import com.zalvifen.glider.overlay.theme.bgColor
import com.zalvifen.glider.overlay.theme.primaryColor
import com.zalvifen.glider.overlay.theme.textColor
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

/**
 * The recent-chats panel sliding in from the left over a dimmed backdrop (a tap on it closes):
 * the title, then each room with its closed badge, last-message preview and relative time.
 */
@Composable
fun Sidebar(
    isOpen: Boolean,
    chatHistory: List<ChatHistoryItem>,
    onClose: () -> Unit,
    onItemClick: (ChatHistoryItem) -> Unit,
) {
    // indication = null removes the ripple on the backdrop, and the remembered
    // MutableInteractionSource keeps the same instance across recompositions.
    AnimatedVisibility(visible = isOpen, enter = fadeIn(), exit = fadeOut()) {
        Box(
            Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f))
                .clickable(remember { MutableInteractionSource() }, indication = null, onClick = onClose),
        )
    }
    // slideInHorizontally { -it } starts the column one full width to the left of its place, so
    // -300dp for this panel, and slideOutHorizontally { -it } leaves the same way.
    AnimatedVisibility(
        visible = isOpen,
        enter = slideInHorizontally { -it },
        exit = slideOutHorizontally { -it },
    ) {
        // Read once each time this content composes, so every row measures against the same
        // instant; nothing here recomposes on a timer, so the labels do not advance on their own.
        val now = System.currentTimeMillis()
        // verticalScroll comes before padding, so the 16dp inset scrolls with the content, and
        // spacedBy puts 8dp between the header and each room card.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .width(300.dp)
                .background(bgColor)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(Res.string.sidebar_title), color = textColor, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.weight(1f))
                // padding comes after clickable, so the 8dp around the icon is part of the touch
                // area.
                Icon(
                    Icons.Filled.Close,
                    contentDescription = stringResource(Res.string.cd_close),
                    tint = textColor,
                    modifier = Modifier.clickable(onClick = onClose).padding(8.dp),
                )
            }
            // Rows keep the order of chatHistory and are all composed at once inside the scrolling
            // column; an empty list leaves only the header.
            chatHistory.forEach { item ->
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .background(textColor.copy(alpha = 0.08f))
                        .clickable { onItemClick(item) }
                        .padding(12.dp),
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // weight(1f) gives the title all the width the badge does not take, so the
                        // badge stays at the row's end; the title has no maxLines and wraps.
                        Text(item.title, color = textColor, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                        if (item.closed) {
                            Text(
                                stringResource(Res.string.sidebar_closed_badge),
                                color = textColor,
                                fontSize = 11.sp,
                                modifier = Modifier
                                    .clip(RoundedCornerShape(6.dp))
                                    .background(primaryColor.copy(alpha = 0.4f))
                                    .padding(horizontal = 6.dp, vertical = 2.dp),
                            )
                        }
                    }
                    item.lastMessageBody?.let {
                        Text(it, color = textColor.copy(alpha = 0.7f), maxLines = 1, overflow = TextOverflow.Ellipsis)
                    }
                    // A null here covers any unparsable time, including the empty lastMessageAt of
                    // a pending room, and then no time label is drawn.
                    relativeTime(item.lastMessageAt, now)?.let {
                        Text(it, color = textColor.copy(alpha = 0.5f), fontSize = 11.sp)
                    }
                }
            }
        }
    }
}

/** [at] (the server's ISO time) relative to [nowMs]: "just now" under a minute, then the `time_*_ago` plurals; null if unparsable. */
@Composable
private fun relativeTime(at: String, nowMs: Long): String? {
    // Elapsed minutes are truncated toward zero: 150,000 ms apart gives 150,000 / 60,000 = 2. A
    // time later than nowMs gives a negative count, which lands in the first branch below.
    val minutes = ((nowMs - (parseServerTime(at) ?: return null)) / 60_000).toInt()
    // Each bucket divides by its unit and truncates: 90 minutes gives 1 hour, 3,000 gives 2 days,
    // 20,160 gives 2 weeks, 100,000 gives 100,000 / 43,200 = 2 months, and 600,000 gives 1 year.
    val (res, n) = when {
        minutes < 1 -> return stringResource(Res.string.time_just_now)
        minutes < 60 -> Res.plurals.time_minutes_ago to minutes
        minutes < 60 * 24 -> Res.plurals.time_hours_ago to minutes / 60
        minutes < 60 * 24 * 7 -> Res.plurals.time_days_ago to minutes / (60 * 24)
        // Months count as 30 days, so 40,320 minutes still shows 4 weeks, and only 43,200 minutes
        // moves to 1 month.
        minutes < 60 * 24 * 30 -> Res.plurals.time_weeks_ago to minutes / (60 * 24 * 7)
        // The last month count before years is 525,599 / 43,200 = 12, so twelve months can appear
        // right before one year.
        minutes < 60 * 24 * 365 -> Res.plurals.time_months_ago to minutes / (60 * 24 * 30)
        else -> Res.plurals.time_years_ago to minutes / (60 * 24 * 365)
    }
    // The texts hold a bare %d, which the library does not fill.
    return pluralStringResource(res, n).replace("%d", n.toString())
}

/** Epoch millis of an ISO-8601 time with zone or offset, or a local one taken as UTC. */
internal fun parseServerTime(at: String): Long? =
    runCatching { Instant.parse(at).toEpochMilli() }.getOrNull()
        ?: runCatching { OffsetDateTime.parse(at).toInstant().toEpochMilli() }.getOrNull()
        ?: runCatching { LocalDateTime.parse(at).toInstant(ZoneOffset.UTC).toEpochMilli() }.getOrNull()
