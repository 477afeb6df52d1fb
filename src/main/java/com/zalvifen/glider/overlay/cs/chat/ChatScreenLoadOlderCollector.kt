/*
 * Flow collector that arms loading of older messages whenever it receives true.
 */
package com.zalvifen.glider.overlay.cs.chat

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

internal class ChatScreenLoadOlderCollector(
    private val loadOlderArmed: MutableState<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // False leaves the flag as it is; only true sets it.
        if (value) setLoadOlderArmed(loadOlderArmed, true)
    }
}
