package com.zalvifen.glider.overlay.cs

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.zalvifen.glider.overlay.cs.data.OutboundMsg
import com.zalvifen.glider.overlay.cs.data.encodeOutbound
import com.zalvifen.glider.overlay.cs.data.net.CsChatError
import com.zalvifen.glider.overlay.di.overlayComponent
import com.zalvifen.glider.overlay.resources.Res
import com.zalvifen.glider.overlay.resources.new_message_toast
import com.zalvifen.glider.overlay.sendToUnity
import com.zalvifen.glider.overlay.showOverlayToast
import com.zalvifen.glider.overlay.toast.ToastKind
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.jetbrains.compose.resources.getString

/** Wait between two room-list polls. */
private const val POLL_INTERVAL_MS = 10_000L

/**
 * Background poller of the player's rooms, started once logged in ([ensureStarted]).
 *
 * Each pass lists the rooms and compares each room's `lastMessageSeq` with the stored watermarks:
 * above the [ReadStore] mark → unread (kept in [unreadRoomIds]); above the [SeenStore] mark → a new
 * reply, told to the game once (`NewReply`) with the `new_message_toast` toast, then marked seen.
 * A room seen for the first time only sets its seen mark. The room on screen ([currentRoomId]) is
 * never unread; marks of rooms no longer listed are pruned.
 */
object CsNotificationPoller {
    private val pollScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var job: Job? = null

    /** The room shown on screen; never counted unread. */
    @Volatile
    var currentRoomId: Long? = null

    /** Bumped whenever [unreadRoomIds] changes; the home list reloads on it. */
    var unreadRevision by mutableIntStateOf(0)
        private set

    /** Rooms with replies the player has not read. */
    var unreadRoomIds: Set<Long> by mutableStateOf(emptySet())
        private set

    /** Cuts the wait between two polls short (a new login polls at once). */
    private val wake = Channel<Unit>(Channel.CONFLATED)

    /** Starts the polling loop; if it is running, its next poll happens now. */
    @Synchronized
    fun ensureStarted() {
        if (job?.isActive == true) {
            wake.trySend(Unit)
            return
        }
        job = pollScope.launch {
            while (isActive) {
                try {
                    pollOnce()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    println("[GliderCs] CsNotificationPoller: poll failed — ${e::class.simpleName}: ${e.message}")
                    // 429 → wait as long as the server asks, whatever wakes the loop.
                    val retryAfterSec = (e as? CsChatError.RateLimited)?.retryAfterSec ?: 0
                    if (retryAfterSec > 0) {
                        delay(retryAfterSec * 1000L)
                        continue
                    }
                }
                withTimeoutOrNull(POLL_INTERVAL_MS) { wake.receive() }
            }
        }
    }

    /** The player read [roomId]: it is no longer unread. */
    @Synchronized
    fun markRead(roomId: Long) {
        if (roomId in unreadRoomIds) setUnread(unreadRoomIds - roomId)
    }

    private suspend fun pollOnce() {
        val rooms = overlayComponent.csRepository.listRooms(null)
        val listed = rooms.map { it.id }.toSet()
        ReadStore.retainOnly(listed)
        SeenStore.retainOnly(listed)
        val unread = mutableSetOf<Long>()
        for (room in rooms) {
            if (room.id == currentRoomId) continue
            val lastSeq = room.lastMessageSeq
            if (lastSeq > (ReadStore.lastRead(room.id) ?: 0L)) unread += room.id
            val seen = SeenStore.lastSeen(room.id)
            if (seen == null || lastSeq > seen) SeenStore.setSeen(room.id, lastSeq)
            if (seen != null && lastSeq > seen) {
                sendToUnity(encodeOutbound(OutboundMsg.NewReply(room.id)))
                showOverlayToast(getString(Res.string.new_message_toast), ToastKind.Info, null)
            }
        }
        setUnread(unread)
    }

    @Synchronized
    private fun setUnread(ids: Set<Long>) {
        if (ids == unreadRoomIds) return
        unreadRoomIds = ids
        unreadRevision++
    }
}
