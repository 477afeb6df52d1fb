package com.zalvifen.glider.overlay.cs.common

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import java.io.File

/** `VideoBytesPlayer`의 `DisposableEffect` 결과 — 임시 `file` 캡처, dispose 시 file 삭제 */
internal class VideoBytesPlayerDisposable(
    private val scope: DisposableEffectScope,
    private val file: File,
) : DisposableEffectResult {
    override fun dispose() {
        // Exceptions from delete are swallowed so dispose never throws, and a false return is
        // ignored.
        runCatching { file.delete() }
    }
}
