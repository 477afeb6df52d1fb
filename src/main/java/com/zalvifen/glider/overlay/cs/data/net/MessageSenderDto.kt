package com.zalvifen.glider.overlay.cs.data.net

import kotlinx.serialization.Serializable

/** Who wrote a message: the player ([USER]) or a support agent ([AGENT]). */
@Serializable
enum class MessageSenderDto { USER, AGENT }
