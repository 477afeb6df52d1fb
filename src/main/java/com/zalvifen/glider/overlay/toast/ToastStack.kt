/*
 * Keeps the app's toasts in a Compose state list and removes each one after its display time.
 * Every change to items goes through onMain, so push returns the new id before the toast is
 * actually in the list. push adds the toast, trims the oldest ones above 50 and starts that
 * toast's timer. The timer removes it only if it has left the newest TOAST_RENDER_WINDOW entries.
 * remove and clear also drop the entry marks and cancel pending timers.
 */
package com.zalvifen.glider.overlay.toast

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object ToastStack {
    private const val MAX_STACK = 50

    /**
     * A snapshot list, so composables reading it recompose on each change.
     */
    val items = mutableStateListOf<ToastItem>()

    // 자동 소멸 스케줄러 스코프(Main + SupervisorJob — 한 토스트의 취소/예외가 다른 타이머에 번지지 않게).
    var autoDismissScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    // 토스트별 자동 소멸 잡과 입장 처리된 토스트 id 집합.
    private val reapJobs = mutableMapOf<Long, Job>()
    private val entered = mutableSetOf<Long>()

    // 토스트가 이미 입장 처리됐는지 기록한다.
    fun markEntered(id: Long) {
        entered.add(id)
    }

    fun hasEntered(id: Long): Boolean = id in entered

    // items를 만지는 변형(push/update/remove/clear)은 autoDismissScope(메인) 위에서 실행한다.
    private fun onMain(block: () -> Unit) {
        autoDismissScope.launch { block() }
    }

    fun push(
        message: String? = null,
        kind: ToastKind = ToastKind.Info,
        detail: String? = null,
        onClick: (() -> Unit)? = null,
        subtitle: String? = null,
    ): Long {
        val id = nextToastId()
        onMain {
            items += ToastItem(id, message ?: "안내 메시지 ${id + 1}", kind, detail, onClick, subtitle)
            // Drops from the front, the oldest first: the 51st push removes index 0.
            while (items.size > MAX_STACK) items.removeAt(0)
            scheduleReap(id)
        }
        return id
    }

    // 표시 시간이 지나면 렌더 창 밖으로 밀려난 토스트만 제거하고 기록을 정리한다.
    private fun scheduleReap(id: Long) {
        // Pushing the same id again restarts its timer instead of adding a second one.
        reapJobs[id]?.cancel()
        reapJobs[id] = autoDismissScope.launch {
            delay(TOAST_VISIBLE_MS)
            val idx = items.indexOfFirst { it.id == id }
            // With 10 items and a window of 6, only indices 0 to 3 are removed; a toast among the
            // newest six stays, though its entry mark and job are still cleared.
            if (idx >= 0 && idx < items.size - TOAST_RENDER_WINDOW) items.removeAt(idx)
            entered.remove(id)
            reapJobs.remove(id)
        }
    }

    fun update(
        id: Long,
        message: String? = null,
        kind: ToastKind? = null,
        detail: String? = null,
        clearDetail: Boolean = false,
    ): Boolean {
        // Looked up now: off the main thread the block below only runs later.
        val found = items.any { it.id == id }
        onMain {
            val index = items.indexOfFirst { it.id == id }
            if (index >= 0) {
                val old = items[index]
                // clearDetail beats a new detail; a null argument keeps the old value.
                items[index] = old.copy(
                    message = message ?: old.message,
                    kind = kind ?: old.kind,
                    detail = if (clearDetail) null else detail ?: old.detail,
                )
            }
        }
        // This reflects the list at call time, which may differ by the time the update runs.
        return found
    }

    fun remove(id: Long) {
        onMain {
            items.removeAll { it.id == id }
            entered.remove(id)
            // Cancels the pending timer so it cannot fire after the removal.
            reapJobs.remove(id)?.cancel()
        }
    }

    fun clear() {
        onMain {
            items.clear()
            entered.clear()
            reapJobs.values.forEach { it.cancel() }
            reapJobs.clear()
        }
    }
}
