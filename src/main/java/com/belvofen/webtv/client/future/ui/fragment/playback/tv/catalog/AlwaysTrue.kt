/*
 * Predicate that accepts every item: it returns true whatever argument it gets.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

object AlwaysTrue : (Any) -> Boolean {
    override fun invoke(item: Any) = true
}
