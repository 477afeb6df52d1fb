package com.zalvifen.glider.overlay.cs

import com.zalvifen.glider.overlay.cs.data.net.CsChatError
import com.zalvifen.glider.overlay.di.overlayComponent
import com.zalvifen.glider.overlay.resources.Res
import com.zalvifen.glider.overlay.resources.err_rate_limited
import java.util.concurrent.CancellationException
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
        else -> CsPreauthResult.Failed((t as? CsChatError)?.message ?: t.message ?: "auth failed")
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
