/*
 * Serializes outbound values into a growing byte list, most significant byte first, and masks each
 * value down to the bytes it writes. Each write returns the same writer so calls can chain, and
 * toByteArray copies the accumulated bytes into a new array.
 */
package com.zalvifen.glider.overlay.cs.data

/** Big-endian byte cursor for outbound message serialization. */
class ByteWriter {
    private val buf = ArrayList<Byte>(64)

    fun writeU8(v: Int): ByteWriter { buf.add(((v and 0xFF)).toByte()); return this }

    fun writeU16BE(v: Int): ByteWriter {
        // For 0x1234 this appends 0x12 and then 0x34; bits above the low 16 are dropped silently,
        // with no error.
        buf.add(((v ushr 8) and 0xFF).toByte())
        buf.add((v and 0xFF).toByte())
        return this
    }

    fun writeU32BE(v: Long): ByteWriter {
        buf.add(((v ushr 24) and 0xFF).toByte())
        buf.add(((v ushr 16) and 0xFF).toByte())
        buf.add(((v ushr 8) and 0xFF).toByte())
        buf.add((v and 0xFF).toByte())
        return this
    }

    /** Writes the UTF-8 byte size as U16BE length followed by UTF-8 payload. */
    fun writeLengthPrefixedUtf8(s: String): ByteWriter {
        val bytes = s.encodeToByteArray()
        // The limit is checked against the encoded UTF-8 size, not the character count, because
        // multibyte characters take more than one byte each.
        require(bytes.size <= BinaryCodec.MAX_STRING_BYTES) { "String UTF-8 size ${bytes.size} > ${BinaryCodec.MAX_STRING_BYTES}" }
        writeU16BE(bytes.size)
        for (b in bytes) buf.add(b)
        return this
    }

    fun toByteArray(): ByteArray = buf.toByteArray()
}
