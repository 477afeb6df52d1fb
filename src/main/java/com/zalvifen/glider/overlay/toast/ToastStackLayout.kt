package com.zalvifen.glider.overlay.toast

// 보이는 토스트 깊이 상한.
const val MAX_VISIBLE_TOASTS = 5
// 렌더 대상 토스트 수 상한.
const val TOAST_RENDER_WINDOW = MAX_VISIBLE_TOASTS + 1
// 깊이별 알파 감소 비율. depth 0은 1f, depth ≥ MAX_VISIBLE_TOASTS는 0f.
const val DEPTH_ALPHA_STEP = 0.08f
/**
 * Depth 4 gives 1 - 4 × 0.08 = 0.68; depth 5 and beyond gives 0.
 */
fun toastDepthAlpha(depth: Int): Float =
    if (depth >= MAX_VISIBLE_TOASTS) 0f else 1f - (depth * DEPTH_ALPHA_STEP)

// 자동 소멸까지의 표시 시간.
const val TOAST_VISIBLE_MS: Long = 5_000L
