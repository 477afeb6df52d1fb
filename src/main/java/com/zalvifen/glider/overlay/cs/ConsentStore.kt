/*
 * Keeps privacy consent as a one-way boolean in the same preferences file as the chat tutorial
 * flag, under its own key. With no app context, it reads false.
 */
package com.zalvifen.glider.overlay.cs

import android.content.Context
import com.zalvifen.glider.overlay.GliderOverlay

internal object ConsentStore {

    private const val PREFS = "glider_overlay_prefs"
    private const val KEY = "privacy_consent"

    fun hasPrivacyConsent(): Boolean = prefs()?.getBoolean(KEY, false) ?: false

    fun setPrivacyConsent() {
        prefs()?.edit()?.putBoolean(KEY, true)?.apply()
    }

    private fun prefs() = GliderOverlay.appContext()
        ?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
