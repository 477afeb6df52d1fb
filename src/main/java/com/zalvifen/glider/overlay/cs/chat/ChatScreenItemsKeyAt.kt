package com.zalvifen.glider.overlay.cs.chat

internal class ChatScreenItemsKeyAt(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    /**
     * Returns the key of the item at index; index must be within items.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
