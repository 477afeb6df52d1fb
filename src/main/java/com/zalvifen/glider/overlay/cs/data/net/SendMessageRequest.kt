package com.zalvifen.glider.overlay.cs.data.net

import kotlinx.serialization.Serializable

/**
 * 메시지 전송 요청.
 *
 * ## 첨부 필드
 *
 * 첨부 관련 필드(staging key, MIME, 크기)는 선택 사항이며 없으면 직렬화에서 생략될 수 있다.
 */
@Serializable
public data class SendMessageRequest(
    val body: String?,
    val attachmentStagingKey: String? = null,
    val attachmentMimeType: String? = null,
    val attachmentByteSize: Long? = null,
)
