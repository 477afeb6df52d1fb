package com.zalvifen.glider.overlay.cs.chat

internal class ChatScreenItemsKeyAt(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    /**
     * Returns the key of the item at i; i must be within items.
     */
    override fun invoke(i: Int): Any = key(items[i])
}
