/*
 * Stores whether the chat input tutorial has been seen, as a one-way flag in private shared
 * preferences. With no app context, it reads false and skips the write.
 */
package com.zalvifen.glider.overlay.cs

import android.content.Context
import com.zalvifen.glider.overlay.GliderOverlay

internal object ChatTutorialStore {

    private const val PREFS = "glider_overlay_prefs"
    private const val KEY = "chat_input_tutorial_seen"

    fun hasSeenInputTutorial(): Boolean =
        prefs()?.getBoolean(KEY, false) ?: false

    fun markInputTutorialSeen() {
        prefs()?.edit()?.putBoolean(KEY, true)?.apply()
    }

    private fun prefs() = GliderOverlay.appContext()
        ?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
