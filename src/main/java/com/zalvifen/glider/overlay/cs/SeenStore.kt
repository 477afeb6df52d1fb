package com.zalvifen.glider.overlay.cs

import android.content.Context
import android.content.SharedPreferences
import com.zalvifen.glider.overlay.GliderOverlay

/**
 * Per-room last-seen watermark, persisted in SharedPreferences.
 *
 * Each room has a `seen_<roomId>` entry holding the last seen seq for that room.
 * A missing app context degrades to null.
 */
object SeenStore {

    /**
     * Shared with ReadStore; the prefix keeps seen entries distinct from read ones.
     */
    private const val PREFS = "glider_overlay_prefs"
    private const val PREFIX = "seen_"

    /** Last seen seq for [roomId], or null if never visited. */
    fun lastSeen(roomId: Long): Long? {
        val p = prefs() ?: return null
        val k = key(roomId)
        // Checking contains first keeps a never-visited room null rather than 0.
        return if (p.contains(k)) p.getLong(k, 0L) else null
    }

    /** Store [seq] as the latest seen seq for [roomId]. */
    fun setSeen(roomId: Long, seq: Long) {
        // Written asynchronously via apply(); a null context makes this a no-op.
        prefs()?.edit()?.putLong(key(roomId), seq)?.apply()
    }

    /** Remove the seen watermark for [roomId]. */
    fun remove(roomId: Long) {
        prefs()?.edit()?.remove(key(roomId))?.apply()
    }

    /**
     * Keep only the [activeRoomIds] seen entries, removing the rest.
     * Tolerates a null context like the other accessors.
     */
    fun retainOnly(activeRoomIds: Set<Long>) {
        val p = prefs() ?: return
        val stale = seenKeysToRemove(p.all.keys, PREFIX, activeRoomIds)
        // Skips opening an editor when nothing is stale.
        if (stale.isEmpty()) return
        val editor = p.edit()
        // One apply() commits every removal together.
        stale.forEach(editor::remove)
        editor.apply()
    }

    private fun key(roomId: Long) = "$PREFIX$roomId"

    private fun prefs(): SharedPreferences? =
        GliderOverlay.appContext()?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}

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
