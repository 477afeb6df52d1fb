package com.zalvifen.glider.overlay.cs.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.zalvifen.glider.overlay.cs.CsRoomCategory
import com.zalvifen.glider.overlay.di.getOverlayComponent
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

private const val LOAD_OLDER_MIN_VISIBLE_MS = 450L

/**
 * FAQ 가이던스 메시지에 쓰는 sentinel seq. 실제 메시지 seq(양수)와 겹치지 않는다.
 */
private const val FAQ_GUIDANCE_SEQ = -1L

/** 메시지 히스토리 한 페이지 크기. */
private const val MESSAGE_HISTORY_PAGE_SIZE = 50

/**
 * Returns null when metadata is not an object, has no primitive category, or matches no entry's
 * wire value.
 */
private fun categoryOf(metadata: JsonElement?): CsRoomCategory? {
    val obj = metadata as? JsonObject ?: return null
    val raw = (obj["category"] as? JsonPrimitive)?.contentOrNull ?: return null
    return CsRoomCategory.entries.firstOrNull { it.wire == raw }
}

/**
 * seq 목록에서 sentinel(<=0) 을 제외한 최솟값.
 */
fun olderHistoryCursor(seqs: Collection<Long>): Long? =
    seqs.filter { it > 0L }.minOrNull()

/** 컴포지션에 묶인 [CsScreenScope] 를 만들고, 컴포지션을 벗어나면 정리한다. */
@Composable
fun rememberCsScreenScope(): CsScreenScope {
    val coroutineScope = rememberCoroutineScope()
    // Created once per composition. The coroutine scope comes from rememberCoroutineScope, so its
    // work is cancelled when this leaves composition.
    val scope = remember { CsScreenScope(getOverlayComponent().csRepository, coroutineScope) }
    DisposableEffect(scope) {
        onDispose { scope.dispose() }
    }
    return scope
}
