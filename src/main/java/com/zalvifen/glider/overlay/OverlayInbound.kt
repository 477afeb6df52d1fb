/*
 * Routes bytes from Unity. Toast, unread-count and Init messages are handled here. Every other
 * message goes to onCsInboundFromUnity, or is queued until a receiver is set.
 * ensureInboundDispatcher installs the onBytesFromUnity handler, so it must run before any routing
 * happens.
 */
package com.zalvifen.glider.overlay

import com.zalvifen.glider.overlay.cs.CsNotificationPoller
import com.zalvifen.glider.overlay.cs.data.InboundMsg
import com.zalvifen.glider.overlay.cs.data.OutboundMsg
import com.zalvifen.glider.overlay.cs.data.decodeInbound
import com.zalvifen.glider.overlay.cs.data.encodeOutbound
import com.zalvifen.glider.overlay.di.overlayComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** [ensureInboundDispatcher] 是否已安装入站分发器。 */
private var inboundDispatcherInstalled = false

/**
 * 尚无 [onCsInboundFromUnity] 接收者时暂存的 CS 入站字节；设置接收者时按顺序投递。
 */
private val pendingCsFromUnity = ArrayDeque<ByteArray>()

/**
 * A non-null receiver first drains every queued message into itself, in arrival order. Assigning
 * null leaves later messages to queue again.
 */
var onCsInboundFromUnity: ((ByteArray) -> Unit)? = null
    set(value) {
        field = value
        if (value != null && pendingCsFromUnity.isNotEmpty()) {
            while (pendingCsFromUnity.isNotEmpty()) value.invoke(pendingCsFromUnity.removeFirst())
        }
    }

/**
 * SupervisorJob stops one failed child from cancelling the scope, so later Init messages can still
 * launch.
 */
private val inboundScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

/**
 * 安装 Unity 入站字节分发器（仅安装一次）：Toast、未读数查询和 Init 在此处理，
 * 其余 CS 消息转交 [onCsInboundFromUnity]，无接收者时暂存。
 */
fun ensureInboundDispatcher() {
    // Later calls return here, so the handler is assigned only once.
    if (inboundDispatcherInstalled) return
    inboundDispatcherInstalled = true
    onBytesFromUnity = { bytes ->
        when (val msg = decodeInbound(bytes)) {
            is InboundMsg.Toast -> showOverlayToast(msg.message, msg.kind, msg.detail)
            is InboundMsg.GetUnreadCount -> sendToUnity(
                encodeOutbound(OutboundMsg.UnreadCount(msg.requestId, CsNotificationPoller.unreadRoomIds.size)),
            )
            // 保存配置并在后台自动登录，成功后启动通知轮询。
            is InboundMsg.Init -> {
                // The config is stored synchronously, before the login coroutine is launched.
                overlayComponent.csConfigStore.set(msg.config)
                inboundScope.launch {
                    runCatching { overlayComponent.csRepository.bootstrapAuth() }
                        .onSuccess {
                            // Polling starts only after bootstrapAuth succeeds. A failure is only
                            // printed.
                            CsNotificationPoller.ensureStarted()
                        }
                        .onFailure { println("[GliderCs] Init auto-login failed: ${it.message}") }
                }
            }
            else -> onCsInboundFromUnity?.invoke(bytes) ?: pendingCsFromUnity.addLast(bytes)
        }
    }
}
