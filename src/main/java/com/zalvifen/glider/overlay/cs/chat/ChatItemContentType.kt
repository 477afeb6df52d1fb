package com.zalvifen.glider.overlay.cs.chat

// Maps a list index to the content type of the item at that index.
class ChatItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException if index is outside items.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
