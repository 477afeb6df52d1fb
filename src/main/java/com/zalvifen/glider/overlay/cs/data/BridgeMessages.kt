/*
 * Converts between raw bridge frames and typed messages. decodeInbound reads a one-byte tag and
 * then reads that tag's fields with ByteReader. encodeOutbound builds each frame with a chained
 * ByteWriter. Both directions start every frame with a tag from BinaryCodec.Tag.
 */
package com.zalvifen.glider.overlay.cs.data

import com.zalvifen.glider.overlay.cs.data.net.CsConfig
import com.zalvifen.glider.overlay.toast.ToastKind

/**
 * 빈/미지/결손 프레임은 [InboundMsg.Unknown] 으로 수용한다. 페이로드 decode 중
 * 프레이밍 underflow 등 예외도 던지지 않고 Unknown 으로 내린다.
 */
fun decodeInbound(bytes: ByteArray): InboundMsg {
    // The code -1 marks an empty frame, and no bytes are read from it.
    if (bytes.isEmpty()) return InboundMsg.Unknown(-1) // 빈 프레임
    val reader = ByteReader(bytes)
    // The tag is read outside runCatching, so the fallback at the end can still report it in
    // Unknown when the payload fails to decode.
    val tag = reader.readU8()
    return runCatching {
        when (tag.toByte()) {
            BinaryCodec.Tag.INIT -> {
                val gameUuid = reader.readLengthPrefixedUtf8()
                val identityJwt = reader.readLengthPrefixedUtf8()
                val csApiUrl = reader.readLengthPrefixedUtf8()
                // The trailing fields are optional: each one is read only while bytes remain, and
                // an empty string counts as absent. A frame that ends right after csApiUrl still
                // decodes, with these values set to null.
                val clientVersion = if (reader.hasRemaining()) reader.readLengthPrefixedUtf8().takeIf { it.isNotEmpty() } else null
                val theme = if (reader.hasRemaining()) reader.readLengthPrefixedUtf8().takeIf { it.isNotEmpty() } else null
                val categoriesCsv = if (reader.hasRemaining()) reader.readLengthPrefixedUtf8().takeIf { it.isNotEmpty() } else null
                val metadata = if (reader.hasRemaining()) reader.readLengthPrefixedUtf8().takeIf { it.isNotEmpty() } else null
                // The wire order (gameUuid, identityJwt, csApiUrl) differs from CsConfig's
                // parameters, so the values are mapped by name here.
                InboundMsg.Init(
                    CsConfig(
                        baseUrl = csApiUrl,
                        gameProjectCode = gameUuid,
                        gameToken = identityJwt,
                        clientVersion = clientVersion,
                        metadata = metadata,
                    ),
                )
            }
            BinaryCodec.Tag.TOAST -> {
                // Any kind byte other than 1 falls back to Info; for example, 0 and 2 both give
                // ToastKind.Info.
                val kind = if (reader.readU8() == 1) ToastKind.Error else ToastKind.Info
                val message = reader.readLengthPrefixedUtf8()
                // Unlike INIT's optional fields, the detail string must be present on the wire. If
                // it is missing, the read throws and the frame becomes Unknown. If it is present
                // but empty, it maps to null.
                val longText = reader.readLengthPrefixedUtf8().takeIf { it.isNotEmpty() }
                InboundMsg.Toast(message = message, kind = kind, detail = longText)
            }
            BinaryCodec.Tag.SET_CLIENT_VERSION ->
                InboundMsg.SetClientVersion(reader.readLengthPrefixedUtf8().takeIf { it.isNotEmpty() })
            BinaryCodec.Tag.SET_PLATFORM ->
                InboundMsg.SetPlatform(reader.readLengthPrefixedUtf8().takeIf { it.isNotEmpty() })
            BinaryCodec.Tag.SET_METADATA ->
                InboundMsg.SetMetadata(reader.readLengthPrefixedUtf8().takeIf { it.isNotEmpty() })
            // requestId is read as a 32-bit big-endian value, the same width encodeOutbound uses
            // when it writes UnreadCount's requestId.
            BinaryCodec.Tag.GET_UNREAD_COUNT ->
                InboundMsg.GetUnreadCount(requestId = reader.readU32BE())
            else -> InboundMsg.Unknown(tag)
        }
    }.getOrElse { InboundMsg.Unknown(tag) }
}

/**
 * Every frame is the tag byte followed by its payload. The when has no else branch, so each
 * OutboundMsg subtype needs its own branch here. A null category is written as an empty string,
 * and count is widened to Long to fit writeU32BE.
 */
fun encodeOutbound(msg: OutboundMsg): ByteArray =
    when (msg) {
        is OutboundMsg.OverlayShown ->
            ByteWriter().writeU8(BinaryCodec.Tag.OVERLAY_SHOWN.toInt()).writeU8(msg.featureId).toByteArray()
        is OutboundMsg.OverlayClosed ->
            ByteWriter().writeU8(BinaryCodec.Tag.OVERLAY_CLOSED.toInt()).writeU8(msg.featureId).toByteArray()
        is OutboundMsg.AuthFailed ->
            ByteWriter().writeU8(BinaryCodec.Tag.AUTH_FAILED.toInt()).writeLengthPrefixedUtf8(msg.reason).toByteArray()
        is OutboundMsg.RoomCreateRequested ->
            ByteWriter()
                .writeU8(BinaryCodec.Tag.ROOM_CREATE_REQUESTED.toInt())
                .writeLengthPrefixedUtf8(msg.category ?: "")
                .toByteArray()
        is OutboundMsg.UnreadCount ->
            ByteWriter()
                .writeU8(BinaryCodec.Tag.UNREAD_COUNT.toInt())
                .writeU32BE(msg.requestId)
                .writeU32BE(msg.count.toLong())
                .toByteArray()
        is OutboundMsg.NewReply ->
            ByteWriter()
                .writeU8(BinaryCodec.Tag.NEW_REPLY.toInt())
                .writeU32BE(msg.roomId)
                .toByteArray()
    }
