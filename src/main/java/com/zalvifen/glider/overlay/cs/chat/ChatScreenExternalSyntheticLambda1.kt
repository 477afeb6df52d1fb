package com.zalvifen.glider.overlay.cs.chat

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

import com.zalvifen.glider.overlay.cs.state.CsScreenScope

/**
 * Carries the values the lazy chat list needs, so they can be handed to chatScreenLazyContent
 * together with the receiver.
 */
public class ChatScreenExternalSyntheticLambda1(
    public final val list: List<Any>,
    public final val scope: CsScreenScope,
    public final val flag: Boolean,
    public final val state: MutableState<androidx.compose.ui.graphics.ImageBitmap?>,
    public final val otherState: MutableState<Long?>
) : Function1<LazyListScope, Unit> {
    public override operator fun invoke(p0: LazyListScope) {
        // The LazyListScope receiver is passed last, after the captured values.
        chatScreenLazyContent(
            list,
            scope,
            flag,
            state,
            otherState,
            p0,
        )
    }
}
