package com.zalvifen.glider.overlay.cs

/** Outcome of [preauthCs]. */
sealed class CsPreauthResult {
    object Ready : CsPreauthResult()

    /** Auth failed or timed out; [message] is the reason told to the game. */
    data class Failed(val message: String) : CsPreauthResult()

    /** Rate limited; [message] is the localized text shown to the player. */
    data class Throttled(val message: String) : CsPreauthResult()
}
