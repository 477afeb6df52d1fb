package com.zalvifen.glider.overlay.cs.home

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitHorizontalTouchSlopOrCancellation
import androidx.compose.foundation.gestures.horizontalDrag
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChange

private suspend fun AwaitPointerEventScope.awaitEdgeSwipe(
    edgePx: Float,
    openPx: Float,
    onMenuClick: () -> Unit,
) {
    // 왼쪽 가장자리(edgePx 이내)에서 시작한 드래그만 추적하고, openPx 를 넘기면 메뉴를 한 번만 연다.
    val down = awaitFirstDown(requireUnconsumed = false)
    // Downs that start right of edgePx are ignored, which leaves the gesture to other handlers.
    if (down.position.x > edgePx) return

    var accumulated = 0f
    // Stays true for the rest of this gesture, so onMenuClick fires at most once.
    var opened = false
    fun maybeOpen() {
        if (!opened && accumulated > openPx) {
            opened = true
            onMenuClick()
        }
    }

    val initial = awaitHorizontalTouchSlopOrCancellation(down.id) { change, over ->
        accumulated += over
        change.consume()
    } ?: return
    // The slop overshoot alone may already exceed openPx.
    maybeOpen()

    horizontalDrag(initial.id) { change ->
        accumulated += change.positionChange().x
        maybeOpen()
        change.consume()
    }
}
