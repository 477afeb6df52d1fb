package com.zalvifen.glider.overlay.cs

import com.zalvifen.glider.overlay.OverlayFeature
import com.zalvifen.glider.overlay.OverlayHostState
import com.zalvifen.glider.overlay.cs.data.OutboundMsg
import com.zalvifen.glider.overlay.cs.data.encodeOutbound
import com.zalvifen.glider.overlay.cs.data.net.CsChatError
import com.zalvifen.glider.overlay.di.overlayComponent
import com.zalvifen.glider.overlay.ensureOverlayAttached
import com.zalvifen.glider.overlay.resources.Res
import com.zalvifen.glider.overlay.resources.err_rate_limited
import com.zalvifen.glider.overlay.sendToUnity
import com.zalvifen.glider.overlay.showOverlayToast
import com.zalvifen.glider.overlay.toast.ToastKind
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.jetbrains.compose.resources.getString

/**
 * Shared CS pre-auth: runs the repository's auth bootstrap, capped at [timeoutMs].
 * A timeout yields [CsPreauthResult.Failed]; a rate-limit error yields
 * [CsPreauthResult.Throttled] with a localized message instead of the raw error text.
 */
suspend fun preauthCs(timeoutMs: Long = 5_000): CsPreauthResult {
    val repo = overlayComponent.csRepository
    // A thrown error comes back as a failed Result, not null, so null here means only that the
    // timeout elapsed.
    val outcome = withTimeoutOrNull(timeoutMs) {
        runCatching { repo.bootstrapAuth() }
    } ?: return CsPreauthResult.Failed("init timeout (${timeoutMs}ms)")
    // A successful bootstrap maps straight to Ready.
    val t = outcome.exceptionOrNull() ?: return CsPreauthResult.Ready
    if (t is CancellationException) throw t // 协作式取消：不吞掉，向上传播终止协程
    // Rate limits get the localized text; other errors keep their own message, falling back to
    // "auth failed".
    return when (t) {
        is CsChatError.RateLimited ->
            CsPreauthResult.Throttled(getString(Res.string.err_rate_limited))
        else -> CsPreauthResult.Failed(t.message ?: "auth failed")
    }
}

/**
 * 是否在显示 CS 列表前清空聊天配置：仅当本次为深链打开且已有配置时保留配置，
 * 其余情况都清空。
 *
 * 抽出来做成纯函数，便于单测。
 */
internal fun shouldClearConfigOnShowCs(isDeepLink: Boolean, hasConfig: Boolean): Boolean =
    !isDeepLink || !hasConfig

/** Main-thread scope of the CS entry: the curtain and the feature are UI state. */
private val showCsScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

/**
 * The start's CS entry (by feature id, or [roomId] for a deep link). Clears the stored config
 * (the game's Init) when [shouldClearConfigOnShowCs] says so, attaches the overlay, and runs
 * [preauthCs] behind the loading curtain: Ready shows CS (opening [roomId] if given), Throttled
 * shows its message as a toast, Failed tells the game AuthFailed.
 */
internal fun showCs(roomId: Long? = null) {
    // Cleared at once, on the caller's thread, so an Init the game sends right after is kept.
    val configStore = overlayComponent.csConfigStore
    if (shouldClearConfigOnShowCs(isDeepLink = roomId != null, hasConfig = configStore.current() != null)) {
        configStore.clear()
    }
    showCsScope.launch {
        ensureOverlayAttached()
        OverlayHostState.loading = true
        // The curtain drops only after the feature or toast is set, so the host never looks empty
        // in between and detaches.
        when (val result = preauthCs()) {
            CsPreauthResult.Ready -> {
                if (roomId != null) CsDeepLink.pendingRoomId = roomId
                OverlayHostState.feature = OverlayFeature.CS
            }
            is CsPreauthResult.Throttled -> showOverlayToast(result.message, ToastKind.Error, null)
            is CsPreauthResult.Failed -> sendToUnity(encodeOutbound(OutboundMsg.AuthFailed(result.message)))
        }
        OverlayHostState.loading = false
    }
}

/**
 * An info toast, as CsRoot shows the session-expired retry text. [position] and [toastFrame]
 * are accepted as CsRoot passes them (always null) and not used.
 */
internal fun showOverlayInfoToast(msg: String, position: Any? = null, toastFrame: Any? = null) =
    showOverlayToast(msg, ToastKind.Info, null)
