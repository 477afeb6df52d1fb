package com.zalvifen.glider.overlay.cs.common

/**
 * 선택된 비디오.
 *
 *   - [frames] — 프레임 로더.
 *   - [bitrateBps] — 원본 전송률 (0=미상).
 *   - [playable] — 재생용 플랫폼 핸들.
 *   - [transcode] — [startMs, endMs) 구간을 잘라 `PickedAttachment` 로 돌려준다.
 *   - [release] — 네이티브 자원 닫기.
 */
class PickedVideo(
    /** 전체 파일 길이 ms. */
    val durationMs: Long,
    val frames: VideoFrameLoader,
    /** 원본 전송률. 0=미상. */
    val bitrateBps: Long = 0L,
    /** 재생 핸들. */
    val playable: Any? = null,
    /** 구간 잘라내기 — [onProgress] 에 0~1 진행률을 넘긴다. */
    val transcode: suspend (startMs: Long, endMs: Long, onProgress: (Float) -> Unit) -> PickedAttachment =
        { _, _, _ -> throw UnsupportedOperationException() },
    /** 네이티브 자원 폐기. */
    val release: () -> Unit = {},
)
