package com.zalvifen.glider.overlay.cs.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalvifen.glider.overlay.BackHandler
import com.zalvifen.glider.overlay.resources.Res
import com.zalvifen.glider.overlay.resources.common_cancel
import com.zalvifen.glider.overlay.resources.trim_done
import com.zalvifen.glider.overlay.resources.trim_estimate
import com.zalvifen.glider.overlay.resources.trim_over_limit
import com.zalvifen.glider.overlay.resources.trim_segment
import com.zalvifen.glider.overlay.resources.trim_title
import com.zalvifen.glider.overlay.theme.primaryColor
import com.zalvifen.glider.overlay.theme.textColor
import kotlin.math.roundToInt
import org.jetbrains.compose.resources.stringResource

/**
 * 영상 트리밍 셋.
 *
 * 선택한 영상에서 구간을 골라 [onConfirm]으로 시작/끝(ms)을 넘긴다.
 *  - 소스 영상 썸네일 필름스트립(트랙 하단을 프레임 썸네일로 채움, [PickedVideo.frames])
 *  - 시작/끝 핸들 드래그 + 드래그 중 해당 지점 미리보기
 *  - 상단 비디오 미리보기(탭 재생/일시정지)
 *  - 선택 구간 길이·예상 용량([PickedVideo.bitrateBps] 기반) 표시, 상한 초과 시 [확인] 비활성
 *  - 핸들 사이 재생헤드 드래그
 */
@Composable
fun VideoTrimSheet(
    video: PickedVideo,
    onCancel: () -> Unit,
    onConfirm: (startMs: Long, endMs: Long) -> Unit,
) {
    val density = LocalDensity.current
    // Raised to at least MIN_TRIM_MS so the selection can always hold a MIN_TRIM_MS span and the
    // ms↔px divisions below never divide by zero. A 400 ms clip is handled as 1000 ms, so endMs
    // may start past the real end. The selection and position are keyed on video, so a different
    // video starts with its own whole length.
    val durationMs = video.durationMs.coerceAtLeast(MIN_TRIM_MS)
    var startMs by remember(video) { mutableStateOf(0L) }
    var endMs by remember(video) { mutableStateOf(durationMs) }
    var trackWidthPx by remember { mutableStateOf(0) }
    var isPlaying by remember { mutableStateOf(false) }
    var positionMs by remember(video) { mutableStateOf(0L) }
    var seekMs by remember { mutableStateOf<Long?>(null) }
    BackHandler(enabled = true) { onCancel() }

    // 트랙 하단 필름스트립 — 전체 길이를 균등 시점 프레임 썸네일로 채운다. 프레임 추출은
    // 비동기로 채워 셋 오픈을 막지 않는다(자리엔 빈 슬롯 + 배경).
    val thumbs = remember {
        // Pre-filled with FILMSTRIP_THUMBS nulls so the effect can assign by index. A null slot
        // shows only ThumbBg.
        mutableStateListOf<ImageBitmap?>().apply { repeat(FILMSTRIP_THUMBS) { add(null) } }
    }
    // Keyed on video, so frames are fetched again if a different video is passed.
    LaunchedEffect(video) {
        val n = FILMSTRIP_THUMBS
        for (i in 0 until n) {
            // Multiplying before dividing keeps precision, and the last slot lands exactly on
            // durationMs. With 7000 ms and 8 slots the frames are at 0, 1000, …, 7000.
            // coerceAtLeast applies only to (n - 1) and guards the one-slot case.
            thumbs[i] = video.frames.frameAt(durationMs * i / (n - 1).coerceAtLeast(1))
        }
    }

    val selectedMs = endMs - startMs
    val useBitrate = video.bitrateBps > 0L
    val estimatedBytes = if (useBitrate) {
        // Converts bits per second × ms into bytes: ÷8 gives bytes, ÷1000 turns ms into seconds.
        // For example, 8_000_000 bps over 10_000 ms gives 10_000_000 bytes, shown as 9.5MB.
        video.bitrateBps * selectedMs / 8 / 1000
    } else {
        -1L
    }
    // With no bitrate the estimate is -1, so this stays false and confirm remains enabled.
    val overLimit = estimatedBytes > MAX_BYTES
    // A handle drag's seek target takes priority over the playback position.
    val shownMs = seekMs ?: positionMs
    val blocker = remember { MutableInteractionSource() }

    // 전면 오버레이 — 뒤 클릭 차단(투명 클릭 가로채기).
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(SheetBg)
            .clickable(interactionSource = blocker, indication = null) {},
    ) {
        Column(
            Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.safeDrawing)
                .padding(horizontal = 16.dp),
        ) {
            // 상단 바: 취소 / 제목 / 확인
            Row(
                Modifier.fillMaxWidth().padding(vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringResource(Res.string.common_cancel),
                    color = LabelColor,
                    fontSize = 15.sp,
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .clickable(onClick = onCancel)
                        .padding(horizontal = 8.dp, vertical = 6.dp),
                )
                // Equal weights on both sides keep the title centred between cancel and done.
                Spacer(Modifier.weight(1f))
                Text(
                    stringResource(Res.string.trim_title),
                    color = textColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Spacer(Modifier.weight(1f))
                Text(
                    stringResource(Res.string.trim_done),
                    color = if (overLimit) LabelColor else primaryColor,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        // 상한 초과면 비활성(회색). 현재 구간 확정.
                        .clickable(enabled = !overLimit) { onConfirm(startMs, endMs) }
                        .padding(horizontal = 8.dp, vertical = 6.dp),
                )
            }

            // 비디오 미리보기 — 탭 재생/정지.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        if (!isPlaying) {
                            // 재생 시작: 드래그 중이었어도 현재 재생헤드부터(끝이면 시작점으로).
                            seekMs = null
                            // Within 100 ms of the end counts as finished, so play restarts from
                            // startMs instead of stopping at once.
                            if (positionMs >= endMs - 100L) positionMs = startMs
                        }
                        isPlaying = !isPlaying
                    },
                contentAlignment = Alignment.Center,
            ) {
                VideoTrimPreviewPlayer(
                    video = video,
                    seekMs = shownMs,
                    playing = isPlaying,
                    endMs = endMs,
                    onPositionChanged = { if (seekMs == null) positionMs = it },
                    onEnd = { isPlaying = false },
                    modifier = Modifier.fillMaxSize(),
                )
                // The play badge is shown only while paused.
                if (!isPlaying) {
                    PlayBadge()
                }
            }

            // 시간 스트립: 시작 / 선택 길이 / 끝
            Row(
                Modifier.fillMaxWidth().padding(top = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(formatMs(startMs), color = LabelColor, fontSize = 12.sp)
                Text(
                    stringResource(Res.string.trim_segment, formatMs(selectedMs)),
                    color = textColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
                Text(formatMs(endMs), color = LabelColor, fontSize = 12.sp)
            }

            // 용량 안내(예상 용량 / 상한). 추정 불가(-1) 시 생략.
            if (estimatedBytes >= 0L) {
                val sizeText = stringResource(
                    Res.string.trim_estimate,
                    formatMb(estimatedBytes),
                    formatMb(MAX_BYTES),
                )
                val overText = if (overLimit) {
                    "  " + stringResource(Res.string.trim_over_limit, formatMb(MAX_BYTES))
                } else {
                    ""
                }
                Text(
                    text = sizeText + overText,
                    color = if (overLimit) OverColor else LabelColor,
                    fontSize = 12.sp,
                    fontWeight = if (overLimit) FontWeight.SemiBold else FontWeight.Normal,
                    modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                )
            }

            // 트리밍 바 — 트랙 하단 필름스트립 + 상단 시간축(재생헤드 드래그 영역).
            // 시간↔픽셀 매핑: 트랙 가용폭 = 전체폭 − 양쪽 핸들 폭. 시작/끝 핸들은 그 매핑
            // 위에 놓여 시각 구간 = 선택 구간이 일치한다. 재생헤드는 시간축 영역에서만 드래그한다.
            val totalWpx = trackWidthPx.toFloat()
            val handlePx = with(density) { HANDLE_ZONE.toPx() }
            // Before the first measure the total width is 0. The floor of 1 keeps the divisions
            // finite and positive. At 360 px with 12 dp handles at density 3 (36 px each), usable
            // is 288 px.
            val usableWpx = (totalWpx - 2f * handlePx).coerceAtLeast(1f)
            // These pixel values are relative to the inner track, which is padded by HANDLE_ZONE
            // on both sides. Anything placed in the outer box must add handlePx.
            val startPx = startMs.toFloat() / durationMs * usableWpx
            val endPx = endMs.toFloat() / durationMs * usableWpx
            val posPx = positionMs.toFloat() / durationMs * usableWpx
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp, bottom = 16.dp)
                    .height(74.dp)
                    .onSizeChanged { trackWidthPx = it.width },
            ) {
                // 트랙 하단 필름스트립(시간축 높이만큼 띄움) + 구간 외곽 마스킹 + 선택 외곽선
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(60.dp)
                        .align(Alignment.BottomCenter)
                        .padding(horizontal = HANDLE_ZONE),
                ) {
                    Row(Modifier.fillMaxSize(), verticalAlignment = Alignment.Top) {
                        for (i in thumbs.indices) {
                            Box(
                                Modifier
                                    .weight(1f)
                                    .fillMaxHeight()
                                    .background(ThumbBg),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                thumbs[i]?.let {
                                    Image(
                                        bitmap = it,
                                        contentDescription = null,
                                        contentScale = ContentScale.Crop,
                                        modifier = Modifier.fillMaxSize(),
                                    )
                                }
                            }
                        }
                    }
                    // Dimming and outlines wait for a measured width. Until then the pixel
                    // positions are meaningless.
                    if (totalWpx > 0f) {
                        Box(
                            Modifier
                                .fillMaxHeight()
                                .width(with(density) { startPx.toDp() })
                                .background(DimColor),
                        )
                        // Dims from the selection end to the track's right edge, with width
                        // usableWpx − endPx.
                        Box(
                            Modifier
                                .fillMaxHeight()
                                .width(with(density) { (usableWpx - endPx).toDp() })
                                .offset { IntOffset(endPx.roundToInt(), 0) }
                                .background(DimColor),
                        )
                        // The playhead line is drawn only while the position is inside the
                        // selection.
                        if (positionMs in startMs..endMs) {
                            PlayheadBar(centerPx = posPx)
                        }
                        val selWidth = with(density) { (endPx - startPx).toDp() }
                        // Top and bottom 3 dp bars frame the selection between the handles.
                        Box(
                            Modifier
                                .align(Alignment.TopStart)
                                .offset { IntOffset(startPx.roundToInt(), 0) }
                                .width(selWidth)
                                .height(3.dp)
                                .background(primaryColor),
                        )
                        Box(
                            Modifier
                                .align(Alignment.BottomStart)
                                .offset { IntOffset(startPx.roundToInt(), 0) }
                                .width(selWidth)
                                .height(3.dp)
                                .background(primaryColor),
                        )
                    }
                }

                if (totalWpx > 0f) {
                    // Same 60 dp bottom-aligned band as the filmstrip. The 14 dp above it (74 −
                    // 60) is left for the playhead knob.
                    Box(Modifier.fillMaxWidth().height(60.dp).align(Alignment.BottomCenter)) {
                        // Placed at startPx in the outer box, so its right edge meets the track
                        // point handlePx + startPx and the handle sits just left of the
                        // selection.
                        TrimHandle(
                            offsetPx = startPx,
                            widthDp = HANDLE_ZONE,
                            isStart = true,
                            radius = HANDLE_RADIUS,
                            onDrag = { dxPx ->
                                val deltaMs = (dxPx / usableWpx * durationMs).toLong()
                                startMs = (startMs + deltaMs).coerceIn(0L, endMs - MIN_TRIM_MS)
                                isPlaying = false
                                seekMs = startMs
                                if (positionMs < startMs) positionMs = startMs
                            },
                            onDragEnd = { seekMs = null },
                        )
                        // Offset by handlePx so its left edge sits on the selection end and the
                        // handle lies just right of it.
                        TrimHandle(
                            offsetPx = handlePx + endPx,
                            widthDp = HANDLE_ZONE,
                            isStart = false,
                            radius = HANDLE_RADIUS,
                            onDrag = { dxPx ->
                                val deltaMs = (dxPx / usableWpx * durationMs).toLong()
                                endMs = (endMs + deltaMs).coerceIn(startMs + MIN_TRIM_MS, durationMs)
                                isPlaying = false
                                seekMs = endMs
                                if (positionMs > endMs) positionMs = endMs
                            },
                            onDragEnd = { seekMs = null },
                        )
                    }
                }

                // 재생헤드 시간축 드래그(영상 시킹).
                if (totalWpx > 0f && positionMs in startMs..endMs) {
                    // The knob lives in the outer box, so it needs the handlePx shift.
                    // PlayheadBar sits inside the padded track and uses posPx as is.
                    PlayheadKnob(
                        centerPx = handlePx + posPx,
                        onDrag = { dxPx ->
                            val deltaMs = (dxPx / usableWpx * durationMs).toLong()
                            positionMs = (positionMs + deltaMs).coerceIn(startMs, endMs)
                            seekMs = null
                            isPlaying = false
                        },
                    )
                }
            }
        }
    }
}

/** 필름스트립 썸네일 칸 수. */
private const val FILMSTRIP_THUMBS = 8

/** 재생헤드 드래그 히트박스 폭. */
private val KNOB_HIT_W = 32.dp

/** 재생헤드 히트박스 높이(트림바 시간축 영역). */
private val KNOB_HIT_H = 20.dp

/** 재생헤드 표시 두께. */
private val PLAYHEAD_W = 2.dp

/** 재생헤드 세로선(중심 [centerPx]). */
@Composable
private fun PlayheadBar(centerPx: Float) {
    Box(
        Modifier
            .offset { IntOffset((centerPx - PLAYHEAD_W.toPx() / 2f).roundToInt(), 0) }
            .width(PLAYHEAD_W)
            .fillMaxHeight()
            .clip(RoundedCornerShape(1.dp))
            .background(PlayheadColor)
            .border(0.5.dp, Color(0x33000000), RoundedCornerShape(1.dp)),
    )
}

/** 재생헤드 시간축 드래그 히트박스(시각은 PlayheadBar가 선 전체로 그림). */
@Composable
private fun PlayheadKnob(
    centerPx: Float,
    onDrag: (dxPx: Float) -> Unit,
) {
    // The gesture outlives recompositions, so it reads the latest onDrag (current track width).
    val currentOnDrag by rememberUpdatedState(onDrag)
    Box(
        Modifier
            .offset { IntOffset((centerPx - KNOB_HIT_W.toPx() / 2f).roundToInt(), 0) }
            .width(KNOB_HIT_W)
            .height(KNOB_HIT_H)
            .pointerInput(Unit) {
                // Consuming each change stops the drag from reaching the surrounding handlers.
                detectHorizontalDragGestures { change, delta ->
                    change.consume()
                    currentOnDrag(delta)
                }
            },
        contentAlignment = Alignment.TopCenter,
    ) {
        // 자그마한 표지(시각은 PlayheadBar가 선 전체로 그림).
        Box(
            Modifier
                .size(11.dp)
                .clip(CircleShape)
                .background(PlayheadColor)
                .border(1.dp, Color(0x33000000), CircleShape),
        )
    }
}

/** 트림 시작/끝 핸들. 가로 드래그량(px)을 [onDrag]로, 드래그 종료·취소를 [onDragEnd]로 알린다. */
@Composable
private fun TrimHandle(
    offsetPx: Float,
    widthDp: Dp,
    isStart: Boolean,
    radius: Dp,
    onDrag: (dxPx: Float) -> Unit,
    onDragEnd: () -> Unit,
) {
    // 바깥쪽 모서리만 둥글게
    val shape = if (isStart) {
        // Only the outer corners are rounded, so each handle blends into the selection side.
        RoundedCornerShape(topStart = radius, bottomStart = radius)
    } else {
        RoundedCornerShape(topEnd = radius, bottomEnd = radius)
    }
    // The gesture outlives recompositions, so it reads the latest onDrag (current track width).
    val currentOnDrag by rememberUpdatedState(onDrag)
    Box(
        Modifier
            .offset { IntOffset(offsetPx.roundToInt(), 0) }
            .width(widthDp)
            .fillMaxHeight()
            .clip(shape)
            .background(primaryColor)
            .pointerInput(Unit) {
                // The same callback serves end and cancel, so an interrupted drag still releases
                // the seek pin.
                detectHorizontalDragGestures(
                    onDragEnd = onDragEnd,
                    onDragCancel = onDragEnd,
                ) { change, dxPx ->
                    change.consume()
                    // Consuming the change keeps the drag from also reaching other pointer
                    // handlers.
                    currentOnDrag(dxPx)
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        // 손잡이 표지
        Box(
            Modifier
                .width(3.dp)
                .fillMaxHeight(0.42f)
                .clip(RoundedCornerShape(2.dp))
                .background(Color.White),
        )
    }
}

/** 트림 핸들 폭(좌우 동일) — 시간↔픽셀 매핑 오프셋도 이 폭. */
private val HANDLE_ZONE = 12.dp

/** 트림 핸들 바깥 모서리 라운드 반경. */
private val HANDLE_RADIUS = 10.dp

/** 트리밍 최소 구간(이 미만으로는 좁혀지지 않음). */
private const val MIN_TRIM_MS = 1_000L

/** 예상 용량 상한(20MB). */
private const val MAX_BYTES = 20L * 1024 * 1024

private val SheetBg = Color(0xFF0D0D0D)
private val ThumbBg = Color(0xFF1A1A1A)
private val DimColor = Color(0xCC000000)
private val LabelColor = Color(0xFF9CA3AF)
private val OverColor = Color(0xFFEF4444)
private val PlayheadColor = Color(0xFFFFFFFF)

private fun formatMs(ms: Long): String {
    // Seconds and tenths are truncated, not rounded. For example, 75_340 ms shows as "1:15.3".
    val totalSec = ms / 1000
    val m = totalSec / 60
    val s = totalSec % 60
    val frac = (ms % 1000) / 100
    return "$m:${if (s < 10) "0$s" else "$s"}.$frac"
}

/** 바이트 → "X.YMB" 표시(Long 산술 + 문자열 조립). */
private fun formatMb(bytes: Long): String {
    // Tenths of a MiB, truncated. For example, 10_000_000 bytes gives 95, shown as "9.5MB", and
    // MAX_BYTES gives "20.0MB".
    val tenths = bytes * 10 / (1024 * 1024)
    return "${tenths / 10}.${tenths % 10}MB"
}
