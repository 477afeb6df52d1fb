/*
 * Global overlay state kept in Compose snapshot state, so composables that read these fields
 * recompose when they are assigned.
 */
package com.zalvifen.glider.overlay

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Rect

object OverlayHostState {
    var feature by mutableStateOf<OverlayFeature?>(null)
    var loading by mutableStateOf(false)
    /** Toast 卡片的点击命中区域。 */
    var toastHitRect by mutableStateOf<Rect?>(null)
}
