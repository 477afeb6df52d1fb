/*
 * Overlay features, each with a numeric id and a modal flag.
 */
package com.zalvifen.glider.overlay

enum class OverlayFeature(val id: Int, internal val modal: Boolean) {
    CS(0, true),
    TOAST(1, false),
    ;

    companion object {
        /**
         * Returns null for an id that matches no entry.
         */
        fun fromId(id: Int): OverlayFeature? = entries.firstOrNull { it.id == id }
    }
}
