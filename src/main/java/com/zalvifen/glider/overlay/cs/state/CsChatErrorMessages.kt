package com.zalvifen.glider.overlay.cs.state

import com.zalvifen.glider.overlay.cs.data.net.CsChatError
import com.zalvifen.glider.overlay.resources.Res
import com.zalvifen.glider.overlay.resources.err_already_closed
import com.zalvifen.glider.overlay.resources.err_network
import com.zalvifen.glider.overlay.resources.err_not_found
import com.zalvifen.glider.overlay.resources.err_rate_limited
import com.zalvifen.glider.overlay.resources.err_server
import com.zalvifen.glider.overlay.resources.err_unauthorized
import com.zalvifen.glider.overlay.resources.err_unknown
import com.zalvifen.glider.overlay.resources.err_validation
import org.jetbrains.compose.resources.getString

/** [CsChatError] → 로컬라이즈된 메시지 (Res 는 suspend getString). */
internal suspend fun CsChatError.localized(): String = when (this) {
    is CsChatError.Network -> getString(Res.string.err_network)
    is CsChatError.Unauthorized -> getString(Res.string.err_unauthorized)
    is CsChatError.NotFound -> getString(Res.string.err_not_found)
    is CsChatError.AlreadyClosed -> getString(Res.string.err_already_closed)
    is CsChatError.Validation -> getString(Res.string.err_validation).replace("%d", status.toString())
    is CsChatError.RateLimited -> getString(Res.string.err_rate_limited)
    is CsChatError.Server -> getString(Res.string.err_server).replace("%d", status.toString())
    is CsChatError.Unknown -> getString(Res.string.err_unknown)
}
