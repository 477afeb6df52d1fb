package com.zalvifen.glider.overlay.toast

// 토스트 세로 드래그 종료 판정과 아래 방향 고무줄 드래그 계산.

const val FALLBACK_MAX_DOWN_PX = 120f
private const val MAX_DRAG_RATIO = 0.075f // 화면 높이의 7.5%
private const val RUBBER_C = 0.5f

// 위로 임계값을 넘기면 닫힘, 아래로 넘기면 확장됐거나 확장 불가인 토스트는 닫힘, 그 외는 확장. 임계값 안이면 제자리로.
fun resolveVerticalDragEnd(
    raw: Float, expanded: Boolean, expandable: Boolean,
    dismissThreshold: Float, expandThreshold: Float,
): VerticalDragOutcome = when {
    // Checked first, so a far upward drag dismisses whether or not the toast is expanded.
    raw < -dismissThreshold -> VerticalDragOutcome.DismissUp
    raw > expandThreshold && (expanded || !expandable) -> VerticalDragOutcome.DismissExpanded
    raw > expandThreshold -> VerticalDragOutcome.Expand
    else -> VerticalDragOutcome.SnapBack
}

// 화면 위로 클램프 없이 붙들어 따라오다가 [maxDistance]에 수렴한다.
fun elasticBand(rawDrag: Float, maxDistance: Float): Float {
    if (rawDrag <= 0f) return rawDrag
    if (maxDistance <= 0f) return 0f
    // Approaches maxDistance but never reaches it; maxDistance 100 and raw 100 give 5000 / 150 ≈
    // 33.3.
    return maxDistance * RUBBER_C * rawDrag / (maxDistance + RUBBER_C * rawDrag)
}

// [displayed] → 같은 델타를 만들었을 [elasticBand]의 raw 입력. 한도 이상이면 한도의 10배로 잘라 준다.
fun inverseElasticBand(displayed: Float, maxDistance: Float): Float {
    if (displayed <= 0f) return displayed
    if (maxDistance <= 0f) return 0f
    // Avoids dividing by zero when displayed equals maxDistance, capping the result instead.
    if (displayed >= maxDistance) return maxDistance * 10f
    return maxDistance * displayed / (RUBBER_C * (maxDistance - displayed))
}

// 화면 높이에 비례한 아래 드래그 한도. 0 이하면 기본값을 쓴다.
fun toastMaxDownDragPx(screenHeightPx: Int): Float {
    // For example, a 1600 px screen gives 120 px.
    val limitPx = screenHeightPx * MAX_DRAG_RATIO
    return if (limitPx > 0f) limitPx else FALLBACK_MAX_DOWN_PX
}

/** The axis a card drag is locked to by its first delta. */
enum class DragAxis { Horizontal, Vertical }

/** What a vertical drag of a card ends in (see [resolveVerticalDragEnd]). */
enum class VerticalDragOutcome { DismissUp, DismissExpanded, Expand, SnapBack }
