package com.zalvifen.glider.overlay.cs.chat

internal object ChatScreenItemsDefaultKey : (Any?) -> Any? {
    /**
     * Yields null for every item, whatever its value.
     */
    override fun invoke(it: Any?): Any? = null
}
