package com.zalvifen.glider.overlay.cs

/**
 * 본 방 집합 prune 판정.
 *
 * [prefix]로 시작하고 나머지가 방 ID(Long)로 해석되는 키 중, [activeRoomIds]에 없는 방의 키를 돌려준다.
 */
fun seenKeysToRemove(
    storedKeys: Collection<String>,
    prefix: String,
    activeRoomIds: Set<Long>,
): List<String> =
    storedKeys.filter { key ->
        key.startsWith(prefix) && key.removePrefix(prefix).toLongOrNull()?.let { it !in activeRoomIds } ?: false
    }
