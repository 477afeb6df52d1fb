package com.zalvifen.glider.overlay.toast

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onLayoutRectChanged
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toRect
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalvifen.glider.overlay.OverlayHostState
import com.zalvifen.glider.overlay.resources.Res
import com.zalvifen.glider.overlay.resources.toast_label_error
import com.zalvifen.glider.overlay.resources.toast_label_info
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import org.jetbrains.compose.resources.stringResource

private val InfoBg = Color(0xFF242426)
private val InfoTitle = Color(0xFFFFFFFF)
private val InfoLabel = Color(0xFF9CA3AF)

// Error — 어두운 붉은 배경 + 붉은 라벨
private val ErrorBg = Color(0xFF2A1010)
private val ErrorTitle = Color(0xFFFFFFFF)     // pure white title
private val ErrorLabel = Color(0xFFEF4444)     // red for the label, subtitle and collapsed detail

// 토스트 카드 외곽의 얇은 반투명 흰색 윤곽선.
private val ToastBorder = Color(0x26FFFFFF)

private const val SLIDE_IN_MS = 320
private const val SLIDE_OUT_MS = 150

private const val SNAP_BACK_MS = 150 // 놓았을 때 카드가 0 으로 되돌아가는 시간

/** stack scale shrink per depth. */
private const val DEPTH_SCALE_STEP = 0.04f
/** stack offset down per depth, dp. */
private const val DEPTH_Y_STEP_DP = 12
/** downward drift while a covered card fades out, dp. */
private const val FADE_DOWN_DP = 8

/** toast layer (top-aligned so cards stack downward from the safe-drawing top). */
@Composable
fun ToastRoot(onClose: () -> Unit) {
    val items = ToastStack.items
    var size by remember { mutableStateOf(IntSize.Zero) }

    // queue empty → close the window entirely.
    LaunchedEffect(items.isEmpty()) {
        // The key changes only between empty and non-empty. The inner check runs the close only on
        // the empty side, and the stale hit rect is cleared first.
        if (items.isEmpty()) {
            OverlayHostState.toastHitRect = null
            onClose()
        }
    }

    // The size is read before the inset padding, so it covers the whole window, including the top
    // inset.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged { size = it }
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Top)),
        contentAlignment = Alignment.TopCenter,
    ) {
        // render only last 6 for stack cap; depth = position from newest end.
        val stacked = items.takeLast(TOAST_RENDER_WINDOW)
        // n is at most 6. With 8 items, the 3rd is drawn at depth 5 and the 8th at depth 0.
        val n = stacked.size
        stacked.forEachIndexed { i, item ->
            val depth = n - 1 - i // 0 = newest (top), 1+ = stacked offsets
            // Keying by id keeps each card's animations, timer and flags with its toast when items
            // shift.
            key(item.id) {
                ToastCard(
                    item = item,
                    depth = depth,
                    isTop = depth == 0,
                    screenWidthPx = size.width,
                    screenHeightPx = size.height,
                    onDismiss = { ToastStack.remove(item.id) },
                )
            }
        }
    }
}

@Composable
private fun ToastCard(
    item: ToastItem,
    depth: Int,
    isTop: Boolean,
    screenWidthPx: Int,
    screenHeightPx: Int,
    onDismiss: () -> Unit,
) {
    val density = LocalDensity.current
    val scope = rememberCoroutineScope()
    // The auto-dismiss callback is armed once and fires later, so it reads isTop through this
    // holder to get the card's position at expiry rather than when it was scheduled.
    val isTopLatest = rememberUpdatedState(isTop)

    // Added beyond the card height so the offscreen position clears the top completely.
    val offscreenMargin = with(density) { 32.dp.toPx() } // 화면 밖 안전 여백
    val dismissYThresholdPx = with(density) { 50.dp.toPx() } // 위로 당겨 dismiss 하는 임계값
    val expandYThresholdPx = with(density) { 50.dp.toPx() }  // 아래로 50dp 이상 당기면 확장 (detail 있는 토스트)
    val dismissXThresholdPx = with(density) { 80.dp.toPx() } // 옆으로 80dp 이상 밀어야 dismiss
    val depthYStepPx = with(density) { DEPTH_Y_STEP_DP.dp.toPx() }
    val fadeDownPx = with(density) { FADE_DOWN_DP.dp.toPx() }

    // A new top card starts far above so it is never seen at rest before its height is known. The
    // entrance then snaps it to the measured offscreen spot, and entryAlpha keeps it invisible
    // meanwhile. A card that has already entered is composed at rest, since it does not slide in.
    val translateY = remember { Animatable(if (depth == 0 && !ToastStack.hasEntered(item.id)) -(2000f) else 0f) }
    val translateX = remember { Animatable(0f) }
    // 페이드아웃용 알파 (가려진 카드의 자동 dismiss, onClick 탭).
    val dismissAlpha = remember { Animatable(1f) }

    // 드래그 누적값 — 제스처 콜백들이 함께 쓰도록 배열에 보관.
    val rawDragY = remember { floatArrayOf(0f) }
    val rawDragX = remember { floatArrayOf(0f) }
    // 방향은 고정: 첫 드래그 이벤트 델타를 정해서, 그 축만 허용.
    val dragAxis = remember { arrayOfNulls<DragAxis>(1) }

    var cardHeightPx by remember { mutableStateOf(0) }
    var ready by remember { mutableStateOf(false) }
    var dismissed by remember { mutableStateOf(false) }
    var dragging by remember { mutableStateOf(false) }
    var expanded by remember { mutableStateOf(false) } // 펼쳐진 상태

    // auto-dismiss timer.
    val timer = remember { ToastTimer(scope, TOAST_VISIBLE_MS) }

    // only a newest, not-yet-entered card slides in; already-stacked cards don't re-enter.
    val isInitialTop = remember { depth == 0 && !ToastStack.hasEntered(item.id) }

    // animated stack transforms — entry-fade + depth offset + scale shrink.
    //   depth 0 = newest (full alpha, top).
    val depthScale by animateFloatAsState(
        targetValue = 1f - DEPTH_SCALE_STEP * depth,
        animationSpec = tween(220, easing = FastOutSlowInEasing),
        label = "depthScale",
    )
    val depthAlpha by animateFloatAsState(
        targetValue = toastDepthAlpha(depth),
        animationSpec = tween(220, easing = FastOutSlowInEasing),
        label = "depthAlpha",
    )
    val depthY by animateFloatAsState(
        targetValue = depth * depthYStepPx,
        animationSpec = tween(220, easing = FastOutSlowInEasing),
        label = "depthY",
    )
    val entryAlpha by animateFloatAsState(
        targetValue = if (ready) 1f else 0f,
        animationSpec = tween(SLIDE_IN_MS, easing = FastOutSlowInEasing),
        label = "entryAlpha",
    )

    /**
     * 자동 dismiss 타이머를 (다시) 건다. 만료 시 dragging / expanded / dismissed 중 하나라도
     * 참이면 아무것도 하지 않음. 맨 위 카드는 위로 빠지고, 가려진 카드는 아래로 살짝 내려가며 사라짐.
     */
    fun scheduleAutoDismiss() {
        timer.schedule {
            // The guards are checked at expiry, not when scheduling. A timer that expires while a
            // drag or expansion is in progress just ends.
            if (dragging || expanded || dismissed) return@schedule
            try {
                if (isTopLatest.value) {
                    translateY.animateTo(offscreenY(offscreenMargin, cardHeightPx), tween(SLIDE_OUT_MS, easing = FastOutSlowInEasing))
                } else {
                    // coroutineScope waits for both the drift and the fade to finish, so the card
                    // is marked dismissed and removed only after it has fully faded.
                    coroutineScope {
                        launch { translateY.animateTo(translateY.value + fadeDownPx, tween(SLIDE_OUT_MS, easing = FastOutSlowInEasing)) }
                        launch { dismissAlpha.animateTo(0f, tween(SLIDE_OUT_MS, easing = FastOutSlowInEasing)) }
                    }
                }
                // dismissed is set before onDismiss so taps, drags and the demotion effects that
                // check it leave this card alone from here on.
                dismissed = true
                onDismiss()
            } catch (e: CancellationException) {
                // 타이머가 취소되거나 다시 걸리면 조용히 종료.
            }
        }
    }

    // new-toast entrance: wait for the card height, slide in from offscreen, start the auto-dismiss timer.
    LaunchedEffect(Unit) {
        // offscreenY needs a real height. For an 80 px card with a 64 px margin (32dp at density
        // 2), the start is -144.
        snapshotFlow { cardHeightPx }.first { it > 0 }
        if (isInitialTop) translateY.snapTo(offscreenY(offscreenMargin, cardHeightPx))
        ready = true
        // Once recorded, a later composition of this id computes isInitialTop as false and does
        // not slide in again.
        ToastStack.markEntered(item.id)

        // 타이머는 여기서 한 번 깔림 — 사용자가 드래그 중이면 `dragging` 가드가 막음.
        scheduleAutoDismiss()
        // The timer was armed just above, so the visible time starts with the slide-in, not after
        // it.
        if (isInitialTop) {
            // A drag's snapTo interrupts this slide-in. Catching the cancellation lets the effect
            // end quietly while the drag takes over.
            try {
                translateY.animateTo(0f, tween(SLIDE_IN_MS, easing = FastOutSlowInEasing))
            } catch (e: CancellationException) {
            }
        }
    }

    // demoted → collapse if expanded and settle back to position 0.
    LaunchedEffect(isTop) {
        // A demoted card drops its drag or entrance offset and is placed by depthY alone.
        if (!isTop && !dismissed) {
            // 펼쳐져 있었다면 접고 타이머 재가동.
            if (expanded) {
                expanded = false
                scheduleAutoDismiss()
            }
            translateY.animateTo(
                targetValue = 0f,
                animationSpec = tween(SLIDE_OUT_MS, easing = FastOutSlowInEasing),
            )
        }
    }

    // Kept apart from the Y effect so both axes settle at the same time. In one effect the second
    // animateTo would wait for the first.
    LaunchedEffect(isTop) {
        if (!isTop && !dismissed) {
            translateX.animateTo(
                targetValue = 0f,
                animationSpec = tween(SLIDE_OUT_MS, easing = FastOutSlowInEasing),
            )
        }
    }

    // 내용(message / detail / kind)이 바뀌면 타이머 재가동 — 첫 실행은 건너뜀.
    val rescheduleArmed = remember { booleanArrayOf(false) }
    // The first run is skipped because the entrance effect already arms the timer. The flag is a
    // plain array, so setting it causes no recomposition.
    LaunchedEffect(item.message, item.detail, item.kind) {
        if (rescheduleArmed[0]) {
            scheduleAutoDismiss()
        } else {
            rescheduleArmed[0] = true
        }
    }

    val cardShape = RoundedCornerShape(22.dp)
    val bg = if (item.kind == ToastKind.Error) ErrorBg else InfoBg
    val titleColor = if (item.kind == ToastKind.Error) ErrorTitle else InfoTitle
    val labelColor = if (item.kind == ToastKind.Error) ErrorLabel else InfoLabel

    // stack transforms applied to the wrapper.
    // alpha: entryAlpha (pushed in) × depthAlpha (stack depth) × dismissAlpha (fade-out).
    val wrapperModifier = Modifier
        .padding(start = 12.dp, end = 12.dp, top = 12.dp)
        .graphicsLayer {
            // Scaling from the top centre keeps each shrunken card's top edge in place, so depthY
            // alone decides how far it peeks out below.
            transformOrigin = TransformOrigin(0.5f, 0f)
            // Offscreen compositing applies alpha to the card as one layer, so background, border
            // and text fade together instead of blending through each other.
            compositingStrategy = CompositingStrategy.Offscreen
            alpha = entryAlpha * depthAlpha * dismissAlpha.value
            // Drag or animation offset plus stack offset. At depth 2 and density 2: 12dp × 2 = 48
            // px down.
            translationY = translateY.value + depthY
            translationX = translateX.value
            // Depth 3 gives 1 - 0.04 × 3 = 0.88.
            scaleX = depthScale
            scaleY = depthScale
        }

    Box(
        modifier = wrapperModifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // 스와이프 제스처와 탭은 최상단 카드에만 마운트.
        val interaction = remember { MutableInteractionSource() }
        // Measured as the outermost modifier, so the height includes the inner 12dp vertical
        // padding appended below.
        val cardModifier = Modifier
            .onSizeChanged { cardHeightPx = it.height }
            .clip(cardShape)
            .background(bg)
            .border(1.dp, ToastBorder, cardShape) // 얇은 윤곽선

        Box(
            modifier = (if (isTop) {
                // Only the top card reports a hit rect and takes taps and drags. ToastRoot clears
                // the rect to null when the queue empties.
                cardModifier
                    // Follows the layer's slide and drag offsets too, which onGloballyPositioned misses.
                    .onLayoutRectChanged(0, 0) { bounds ->
                        OverlayHostState.toastHitRect = bounds.boundsInRoot.toRect()
                    }
                    .clickable(
                        interactionSource = interaction,
                        indication = null, // no ripple
                    ) {
                        // Taps after a dismissal has started do nothing.
                        if (dismissed) return@clickable
                        // 단순 탭: detail 토스트 → 펼치기. onClick 이 있으면 닫고 콜백 실행. 펼쳐진 상태면 접기.
                        val onClick = item.onClick
                        // Order matters. A toast with both detail and onClick expands on the first
                        // tap and runs onClick on the second. Collapsing by tap is reached only
                        // when onClick is null.
                        if (item.detail != null && !expanded) {
                            timer.cancel()
                            expanded = true
                        } else if (onClick != null) {
                            timer.cancel()
                            // Set at once so repeated taps during the fade are ignored.
                            dismissed = true
                            scope.launch {
                                dismissAlpha.animateTo(0f, tween(SLIDE_OUT_MS, easing = FastOutSlowInEasing))
                                // The toast leaves the stack before its callback runs.
                                onDismiss()
                                onClick()
                            }
                        } else if (item.detail != null && expanded) {
                            // Collapsing restarts a full visible period.
                            timer.cancel()
                            expanded = false
                            scheduleAutoDismiss()
                        }
                    }
                    .pointerInput(item.id, screenWidthPx, screenHeightPx) {
                        // Keyed on the screen size so the drag cap and fly-out distance use the
                        // current size. The size is zero until the first layout.
                        detectDragGestures(
                            onDragStart = { _ ->
                                if (!dismissed) {
                                    dragging = true
                                    timer.cancel()
                                    dragAxis[0] = null
                                    // 아래로 늘어난 위치는 고무줄 적용 전의 드래그 값으로 되돌려 출발.
                                    val cur = translateY.value
                                    // Only downward offsets are rubber-banded. Mapping back to the
                                    // raw value lets a new drag resume from a stretched card
                                    // without a jump. Upward offsets are used as they are.
                                    rawDragY[0] = if (cur > 0f) inverseElasticBand(cur, maxDownPx(screenHeightPx)) else cur
                                    rawDragX[0] = translateX.value
                                }
                            },
                            onDrag = { _, drag ->
                                if (dismissed) return@detectDragGestures

                                // 첫 델타로 축 결정 — dominant axis 만 허용.
                                if (dragAxis[0] == null) {
                                    // The first delta fixes the axis for the whole gesture. An
                                    // exact tie counts as vertical.
                                    dragAxis[0] = if (kotlin.math.abs(drag.x) > kotlin.math.abs(drag.y))
                                        DragAxis.Horizontal else DragAxis.Vertical
                                }

                                when (dragAxis[0]) {
                                    DragAxis.Vertical -> {
                                        // 고무줄 밴드 적용.
                                        rawDragY[0] += drag.y
                                        val band = elasticBand(rawDragY[0], maxDownPx(screenHeightPx))
                                        // snapTo suspends, so it is launched. Each call jumps
                                        // straight to the banded position.
                                        scope.launch { translateY.snapTo(band) }
                                    }
                                    DragAxis.Horizontal -> {
                                        // 수평축은 밴드 없이 그대로 따라감.
                                        rawDragX[0] += drag.x
                                        scope.launch { translateX.snapTo(rawDragX[0]) }
                                    }
                                    null -> Unit
                                }
                            },
                            onDragEnd = {
                                if (dismissed) return@detectDragGestures
                                dragging = false
                                when (dragAxis[0]) {
                                    // Passes expanded as it is when the drag ends, and that value
                                    // decides between dismissing and expanding.
                                    DragAxis.Vertical -> handleVerticalDragEnd(
                                        scope = scope,
                                        translateY = translateY,
                                        raw = rawDragY[0],
                                        dismissThresholdPx = dismissYThresholdPx,
                                        expandThresholdPx = expandYThresholdPx,
                                        offscreenY = { offscreenY(offscreenMargin, cardHeightPx) },
                                        expanded = expanded,
                                        hasDetail = item.detail != null,
                                        onExpand = { expanded = true },
                                        onDismissCommit = {
                                            dismissed = true
                                            onDismiss()
                                        },
                                        onSnapBack = {
                                            if (!expanded) {
                                                // An expanded card gets no timer, so it stays until
                                                // collapsed or dismissed.
                                                scheduleAutoDismiss()
                                            }
                                        },
                                    )
                                    DragAxis.Horizontal -> handleHorizontalDragEnd(
                                        scope = scope,
                                        translateX = translateX,
                                        raw = rawDragX[0],
                                        dismissThresholdPx = dismissXThresholdPx,
                                        screenWidthPx = screenWidthPx.toFloat(),
                                        onDismissCommit = {
                                            dismissed = true
                                            onDismiss()
                                        },
                                        onSnapBack = {
                                            if (!expanded) {
                                                scheduleAutoDismiss()
                                            }
                                        },
                                    )
                                    // A drag that ended before any onDrag event has no axis, so
                                    // there is nothing to settle.
                                    null -> {
                                        // 축이 정해지지 않은 드래그: 타이머만 재개.
                                        if (!expanded) {
                                            scheduleAutoDismiss()
                                        }
                                    }
                                }
                            },
                            onDragCancel = {
                                if (dismissed) return@detectDragGestures
                                dragging = false
                                scope.launch {
                                    // On cancel both axes return to 0, since either may have
                                    // moved.
                                    translateY.animateTo(0f, tween(SNAP_BACK_MS, easing = FastOutSlowInEasing))
                                }
                                scope.launch {
                                    translateX.animateTo(0f, tween(SNAP_BACK_MS, easing = FastOutSlowInEasing))
                                }
                                if (!expanded) {
                                    scheduleAutoDismiss()
                                }
                            },
                        )
                    }
            } else cardModifier).padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            // Lets the card grow and shrink smoothly when the detail expands or collapses.
            Column(
                modifier = Modifier.animateContentSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = if (item.kind == ToastKind.Error)
                        stringResource(Res.string.toast_label_error)
                    else
                        stringResource(Res.string.toast_label_info),
                    color = labelColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
                Spacer(Modifier.height(2.dp))
                Text(
                    text = item.message,
                    color = titleColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                item.subtitle?.let { sub ->
                    Spacer(Modifier.height(2.dp))
                    Text(text = sub, color = labelColor, fontSize = 12.sp)
                }
                // Only the top card shows the full detail. A demoted card is collapsed by the
                // isTop effect anyway.
                item.detail?.let { detail ->
                    if (isTop && expanded) {
                        // 펼침 상태: 전체 detail 을 제목 색으로 표시
                        //   (Column 의 animateContentSize 로 카드가 부드럽게 자라남).
                        Spacer(Modifier.height(10.dp))
                        Text(
                            text = detail,
                            color = titleColor,
                            fontSize = 13.sp,
                        )
                    } else {
                        // Collapsed preview under the subtitle.
                        //   1줄 max — long detail gets truncated with "..."; user taps to expand.
                        Spacer(Modifier.height(2.dp))
                        Text(
                            text = detail,
                            color = labelColor,
                            fontSize = 11.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
            }
        }
    }
}

/** 위로 밀어서 화면 밖 위로 완전히 빠질 수 있을 만큼. */
private fun offscreenY(margin: Float, cardHeightPx: Int): Float = -(cardHeightPx + margin)

/** 드래그 하향 캡. */
private fun maxDownPx(screenHeight: Int): Float = toastMaxDownDragPx(screenHeight)

/**
 * 세로 드래그 종료 처리. [resolveVerticalDragEnd] 의 결과에 따라
 *  - dismiss: 화면 밖 위로 슬라이드 후 [onDismissCommit].
 *  - 확장: [onExpand] 후 0 으로 스냅 백.
 *  - 스냅 백: 0 으로 되돌린 뒤 [onSnapBack].
 */
private fun handleVerticalDragEnd(
    scope: CoroutineScope,
    translateY: Animatable<Float, *>,
    raw: Float,
    dismissThresholdPx: Float,
    expandThresholdPx: Float,
    offscreenY: () -> Float,
    expanded: Boolean,
    hasDetail: Boolean,
    onExpand: () -> Unit,
    onDismissCommit: () -> Unit,
    onSnapBack: () -> Unit,
) {
    scope.launch {
        when (resolveVerticalDragEnd(raw, expanded, hasDetail, dismissThresholdPx, expandThresholdPx)) {
            // Dismissing from the collapsed or the expanded state uses the same slide up.
            VerticalDragOutcome.DismissUp, VerticalDragOutcome.DismissExpanded -> {
                translateY.animateTo(
                    targetValue = offscreenY(),
                    animationSpec = tween(SLIDE_OUT_MS, easing = FastOutSlowInEasing),
                )
                onDismissCommit()
            }
            VerticalDragOutcome.Expand -> {
                onExpand()
                translateY.animateTo(
                    targetValue = 0f,
                    animationSpec = tween(SNAP_BACK_MS, easing = FastOutSlowInEasing),
                )
                // 타이머 재가동 안 함 — expanded 시 차단.
            }
            VerticalDragOutcome.SnapBack -> {
                translateY.animateTo(
                    targetValue = 0f,
                    animationSpec = tween(SNAP_BACK_MS, easing = FastOutSlowInEasing),
                )
                onSnapBack()
            }
        }
    }
}

/** 수평 드래그 종료 처리: 임계값을 넘으면 드래그 방향으로 화면 밖까지 밀어내고, 아니면 0 으로 스냅 백. */
private fun handleHorizontalDragEnd(
    scope: CoroutineScope,
    translateX: Animatable<Float, *>,
    raw: Float,
    dismissThresholdPx: Float,
    screenWidthPx: Float,
    onDismissCommit: () -> Unit,
    onSnapBack: () -> Unit,
) {
    scope.launch {
        // The comparison is strict, so a push of exactly 80dp snaps back.
        if (kotlin.math.abs(raw) > dismissThresholdPx) {
            // The extra 200 px puts the card fully past the edge. On a 1080 px screen a rightward
            // swipe ends at 1280.
            val target = if (raw > 0) screenWidthPx + 200f else -(screenWidthPx + 200f)
            translateX.animateTo(
                targetValue = target,
                animationSpec = tween(SLIDE_OUT_MS, easing = FastOutSlowInEasing),
            )
            onDismissCommit()
        } else {
            translateX.animateTo(
                targetValue = 0f,
                animationSpec = tween(SNAP_BACK_MS, easing = FastOutSlowInEasing),
            )
            onSnapBack()
        }
    }
}
