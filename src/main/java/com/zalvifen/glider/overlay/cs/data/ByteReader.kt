package com.zalvifen.glider.overlay.cs.data

/** Big-endian byte cursor for inbound message parsing. */
class ByteReader(private val src: ByteArray) {
    private var pos: Int = 0

    fun readU8(): Int {
        require(1)
        // Bytes are signed in Kotlin, so masking is needed: byte -1 reads as 255.
        return src[pos++].toInt() and 0xFF
    }

    /** Returns the two bytes as an UNSIGNED value in [0, 65535]. */
    fun readU16BE(): Int {
        require(2)
        val hi = src[pos].toInt() and 0xFF
        val lo = src[pos + 1].toInt() and 0xFF
        pos += 2
        return (hi shl 8) or lo
    }

    /** Returns the four bytes as an UNSIGNED Long in [0, 4294967295]. */
    fun readU32BE(): Long {
        require(4)
        // Widened to Long before shifting so a high byte of 0xFF gives 4278190080, not a negative
        // Int.
        val b0 = (src[pos].toLong() and 0xFFL)
        val b1 = (src[pos + 1].toLong() and 0xFFL)
        val b2 = (src[pos + 2].toLong() and 0xFFL)
        val b3 = (src[pos + 3].toLong() and 0xFFL)
        pos += 4
        return (b0 shl 24) or (b1 shl 16) or (b2 shl 8) or b3
    }

    /** Reads a U16BE length prefix followed by exactly `len` UTF-8 bytes. */
    fun readLengthPrefixedUtf8(): String {
        val len = readU16BE()                  // U16BE when reading
        require(len)
        // A zero length prefix yields an empty string.
        val bytes = src.copyOfRange(pos, pos + len)
        pos += len
        return bytes.decodeToString()
    }

    fun hasRemaining(): Boolean = pos < src.size

    private fun require(n: Int) {
        // Checked before pos moves, so a failed read leaves the cursor unchanged.
        check(pos + n <= src.size) { "ByteReader underflow: need $n at $pos / ${src.size}" }
    }
}
