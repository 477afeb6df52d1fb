/*
 * Content-type function that returns null for every chat list item.
 */
package com.zalvifen.glider.overlay.cs.chat

internal object ChatScreenItemsDefaultContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
