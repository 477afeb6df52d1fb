/*
 * Wraps the chat screen's list state in a LazyListScope callback. The messages, screen scope,
 * sending flag and two mutable state holders are captured at construction. Each time the callback
 * is invoked, it forwards them with the receiving list scope to chatScreenLazyContent.
 */
package com.zalvifen.glider.overlay.cs.chat

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

import com.zalvifen.glider.overlay.cs.state.CsScreenScope

public class ChatScreenListContent(
    public final val messages: List<Any>,
    public final val scope: CsScreenScope,
    public final val sending: Boolean,
    public final val previewImage: MutableState<androidx.compose.ui.graphics.ImageBitmap?>,
    public final val openingVideoId: MutableState<Long?>
) : Function1<LazyListScope, Unit> {
    public override operator fun invoke(listScope: LazyListScope) {
        // The MutableState holders are passed as references, not values, so any change made
        // through them reaches the caller's state.
        chatScreenLazyContent(
            messages,
            scope,
            sending,
            previewImage,
            openingVideoId,
            listScope,
        )
    }
}
