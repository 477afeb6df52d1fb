package com.zalvifen.glider.overlay.toast

import java.util.concurrent.atomic.AtomicLong

/** Toast look: [Error] gets the red card and label, everything else [Info]. */
enum class ToastKind { Info, Error }

/** One toast on [ToastStack]; [onClick] makes a tap dismiss it and run the callback. */
data class ToastItem(
    val id: Long,
    val message: String,
    val kind: ToastKind,
    val detail: String?,
    val onClick: (() -> Unit)?,
    val subtitle: String?,
)

private val toastIds = AtomicLong(0)

/** Process-wide increasing toast id, starting at 0. */
fun nextToastId(): Long = toastIds.getAndIncrement()
