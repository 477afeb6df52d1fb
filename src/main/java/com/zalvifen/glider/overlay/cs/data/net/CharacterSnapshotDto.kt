package com.zalvifen.glider.overlay.cs.data.net

import kotlinx.serialization.Serializable

/**
 * The player's character as the server recorded it on the room. The overlay reads none of its
 * fields (unknown keys are ignored when decoding).
 */
@Serializable
class CharacterSnapshotDto
