/*
 * Holds constants shared by the binary bridge decoder and encoder: a cap on string size in bytes,
 * and the one-byte tags that open each frame.
 */
package com.zalvifen.glider.overlay.cs.data

/**
 * 바이너리 브릿지 codec 상수.
 */
object BinaryCodec {
    /**
     * Equals 2^16 − 1, the largest unsigned 16-bit value.
     */
    const val MAX_STRING_BYTES = 65_535

    /**
     * Each value must stay unique, because both directions share this table and decodeInbound
     * picks its branch by comparing the first byte with these tags.
     */
    object Tag {
        const val INIT: Byte = 1
        const val OVERLAY_CLOSED: Byte = 2
        const val AUTH_FAILED: Byte = 3
        const val ROOM_CREATE_REQUESTED: Byte = 4
        const val OVERLAY_SHOWN: Byte = 5
        const val TOAST: Byte = 6
        const val SET_CLIENT_VERSION: Byte = 7
        const val SET_PLATFORM: Byte = 8
        const val SET_METADATA: Byte = 9
        const val GET_UNREAD_COUNT: Byte = 10
        const val UNREAD_COUNT: Byte = 11
        const val NEW_REPLY: Byte = 12
    }
}
