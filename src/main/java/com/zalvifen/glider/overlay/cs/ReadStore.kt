package com.zalvifen.glider.overlay.cs

import android.content.Context
import android.content.SharedPreferences
import com.zalvifen.glider.overlay.GliderOverlay

/**
 * Per-room last-read watermark, persisted in SharedPreferences — the read
 * counterpart of [SeenStore], sharing the same prefs file but a distinct key
 * prefix (`read_<roomId>`).
 *
 * Entries start unset (null). A missing app context degrades to null.
 */
object ReadStore {

    /**
     * Same file name as SeenStore; only the prefix keeps read entries apart from seen ones.
     */
    private const val PREFS = "glider_overlay_prefs"
    private const val PREFIX = "read_"

    /** Last read seq for [roomId], or null if never marked (no read yet). */
    fun lastRead(roomId: Long): Long? {
        val p = prefs() ?: return null
        val k = key(roomId)
        // The contains check is what tells "never marked" (null) from a stored 0, since getLong
        // needs a default.
        return if (p.contains(k)) p.getLong(k, 0L) else null
    }

    /** Record [seq] as the latest read seq for [roomId]. */
    fun setRead(roomId: Long, seq: Long) {
        // apply() writes in the background; with no app context the write is silently dropped.
        prefs()?.edit()?.putLong(key(roomId), seq)?.apply()
    }

    /** Drop the read watermark for [roomId]. */
    fun remove(roomId: Long) {
        prefs()?.edit()?.remove(key(roomId))?.apply()
    }

    /**
     * Keep only the [activeRoomIds] watermarks, removing the rest.
     * Tolerates a null context.
     */
    fun retainOnly(activeRoomIds: Set<Long>) {
        val p = prefs() ?: return
        // The key set includes SeenStore's entries from the shared file, so the prefix is passed
        // in.
        val stale = seenKeysToRemove(p.all.keys, PREFIX, activeRoomIds)
        if (stale.isEmpty()) return
        val editor = p.edit()
        // All removals go through one editor and one apply().
        stale.forEach(editor::remove)
        editor.apply()
    }

    private fun key(roomId: Long) = "$PREFIX$roomId"

    private fun prefs(): SharedPreferences? =
        GliderOverlay.appContext()?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
