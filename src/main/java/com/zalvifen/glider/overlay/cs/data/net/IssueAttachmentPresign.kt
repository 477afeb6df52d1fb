package com.zalvifen.glider.overlay.cs.data.net

import kotlinx.serialization.Serializable

/** Request body of `POST /cs-chat/attachments/presign`; null fields are left out. */
@Serializable
internal data class IssueAttachmentPresignRequest(
    val roomId: Long,
    val mimeType: String?,
    val extension: String?,
)

/**
 * A presigned upload: the bytes go by PUT to [presignUrl], then the message names the upload by
 * [stagingKey].
 */
@Serializable
data class IssueAttachmentPresignResponse(
    val stagingKey: String,
    val presignUrl: String,
)

/** Response of `GET /cs-chat/attachments/{id}/download-url`: a URL the bytes are fetched from. */
@Serializable
data class IssueAttachmentDownloadUrlResponse(
    val downloadUrl: String,
)
