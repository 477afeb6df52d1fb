/*
 * Attaches a handler to the shared onCsInboundFromUnity callback that decodes each inbound byte
 * message and forwards client version, platform and metadata values to the config store. install
 * overwrites whatever handler was there, and uninstall resets the callback to null. Init, Toast
 * and unread-count messages are accepted and ignored, and unknown tags are logged.
 */
package com.zalvifen.glider.overlay.cs.data

import com.zalvifen.glider.overlay.cs.data.net.CsConfigStore
import com.zalvifen.glider.overlay.onCsInboundFromUnity
import kotlinx.coroutines.CoroutineScope
import me.tatarka.inject.annotations.Inject

@Inject
class CsBridgeInstaller(
    private val configStore: CsConfigStore,
) {
    /**
     * Bind the inbound bridge handler to [com.zalvifen.glider.overlay.onCsInboundFromUnity].
     * Safe to call multiple times — assignment is idempotent.
     */
    fun install(scope: CoroutineScope) {
        println("[GliderCs] CsBridgeInstaller.install — onCsInboundFromUnity handler attached")
        // decodeInbound runs on the calling thread, and the when covers every InboundMsg subtype,
        // so adding a subtype forces a new branch here.
        onCsInboundFromUnity = { bytes ->
            when (val msg = decodeInbound(bytes)) {
                is InboundMsg.SetClientVersion -> configStore.setClientVersion(msg.value)
                is InboundMsg.SetPlatform -> configStore.setPlatform(msg.value)
                is InboundMsg.SetMetadata -> configStore.setMetadata(msg.value)
                is InboundMsg.Init -> Unit
                is InboundMsg.Toast -> Unit
                is InboundMsg.GetUnreadCount -> Unit
                is InboundMsg.Unknown -> println("[GliderCs] Inbound unknown tag=${msg.tag} bytes=${bytes.size} (drop)")
            }
            // Unknown tags are logged and dropped.
            Unit
        }
    }

    /** Detach the inbound handler. */
    fun uninstall() {
        onCsInboundFromUnity = null
    }
}
