package com.zalvifen.glider.overlay.cs.data.net

import kotlinx.serialization.Serializable

/** 방 상태. */
@Serializable
public enum class RoomStatusDto { OPEN, CLOSED }
