package com.zalvifen.glider.overlay

private val pendingFromUnity = ArrayDeque<ByteArray>()

internal var onBytesFromUnity: ((ByteArray) -> Unit)? = null
    set(value) {
        field = value
        if (value == null) return
        while (pendingFromUnity.isNotEmpty()) {
            value(pendingFromUnity.removeFirst())
        }
    }

internal fun sendToUnity(bytes: ByteArray) = UnityBridge.emit(bytes)

fun deliverBytesFromUnity(bytes: ByteArray) {
    ensureInboundDispatcher()
    // Bytes arriving before a handler exists are queued, and assigning a handler drains them
    // oldest first.
    onBytesFromUnity?.invoke(bytes) ?: pendingFromUnity.addLast(bytes)
}
