package com.zalvifen.glider.overlay.cs

/**
 * One destination in the in-overlay back-stack.
 *
 * @property fromBottom 该路由进入屏幕时是否从底部滑上来（否则从侧边滑入）。默认 false。
 */
sealed class Route {
    /**
     * Home carries no state, so a single object serves.
     */
    object Home : Route()
    /**
     * A data class, so two Chat routes with equal fields compare equal.
     */
    data class Chat(
        val title: String,
        val roomId: Long? = null,
        val pendingFirstBody: String? = null,
        val fromBottom: Boolean = false,
        val closed: Boolean = false,
        // Inquiry category of the room; defaults to General.
        val category: CsRoomCategory = CsRoomCategory.General,
        // 房间的 FAQ 指引文本；null 表示没有。
        val faqGuidance: String? = null,
    ) : Route()
}
