package com.zalvifen.glider.overlay.cs.common

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.zalvifen.glider.overlay.BackHandler

/**
 * 오버레이에서 쓰는 모달 공통 틀. 뒤 백드롭(검은 반투명 + 탭-to-dismiss) + 중앙 카드를
 * 여기서 처리한다. 호출부는 카드 "본문"만 [content] 로 넘기면 된다.
 * [onDismiss] 는 뒤로가기와 백드롭 탭 둘 다에서 호출된다. `null` 이면 둘 다 무시된다.
 * [visible] 이 `false` 가 되면 fade+scale out 애니메이션이 끝난 뒤 composition 에서 빠진다.
 */
@Composable
fun OverlayModal(
    visible: Boolean,
    onDismiss: (() -> Unit)?,
    content: @Composable () -> Unit,
) {
    val fade by animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        animationSpec = tween(durationMillis = 200, easing = FastOutSlowInEasing),
        label = "modalAppear",
    )
    val scale by animateFloatAsState(
        targetValue = if (visible) 1f else 0.92f,
        animationSpec = tween(durationMillis = 220, easing = FastOutSlowInEasing),
        label = "modalCardScale",
    )

    // While visible is false the modal stays composed until fade nears 0, so the fade-out and
    // scale-out stay visible; the 0.001 threshold keeps it from waiting on an exact float 0.
    if (!visible && fade <= 0.001f) return // 완전히 사라진 뒤엔 composition에서 완전 제거

    // Back is handled only while visible, so a back press during fade-out is not consumed. The
    // remembered no-op keeps one lambda instance when onDismiss is null.
    BackHandler(enabled = visible, onBack = onDismiss ?: remember { {} })

    // The backdrop darkens with fade. At fade 0.5 its alpha is 0.3.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f * fade))
            .pointerInput(onDismiss, visible) {
                detectTapGestures {
                    // A tap during fade-out does not dismiss again.
                    if (visible) onDismiss?.invoke()
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        // 중앙 카드 영역은 자체 탭이 뒤 백드롭으로 안 번지게 안쪽 detectTapGestures 가 먼저 빨아들인다.
        Box(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .graphicsLayer {
                    scaleX = scale
                    scaleY = scale
                    alpha = fade
                }
                .pointerInput(Unit) { detectTapGestures { /* absorb so the tap does not reach outer */ } },
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
    }
}
