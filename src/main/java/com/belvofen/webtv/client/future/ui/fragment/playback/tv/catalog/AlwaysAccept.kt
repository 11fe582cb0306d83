/*
 * Predicate over any item that returns true for every input.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

object AlwaysAccept : (Any) -> Boolean {
    override fun invoke(item: Any) = true
}
