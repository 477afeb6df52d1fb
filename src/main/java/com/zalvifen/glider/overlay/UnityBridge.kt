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

/** Outbound side of the byte bridge: each frame goes to the receiver the game registered. */
object UnityBridge {
    /** What the game implements to get the overlay's frames. */
    fun interface Receiver {
        fun onFrame(bytes: ByteArray)
    }

    /** The game's receiver; frames emitted while none is set are dropped. */
    @JvmStatic
    @Volatile
    var receiver: Receiver? = null

    fun emit(bytes: ByteArray) {
        receiver?.onFrame(bytes)
    }
}
