package com.zalvifen.glider.overlay.theme

import androidx.compose.ui.graphics.Color

/** Overlay background: the CS panel and the loading curtain. */
val bgColor = Color(0xFF16171B)

/** Accent: progress indicators, the trim sheet's handles and the send/primary actions. */
val primaryColor = Color(0xFF3B82F6)

/** Text and icon tint on [bgColor]. */
val textColor = Color(0xFFF3F4F6)
