/*
 * Predicate that accepts every item, whatever its type or value.
 */
package com.belvofen.webtv.client.future.ui.fragment

object TvShowsRowAlwaysTrue : (Any) -> Boolean {
    override fun invoke(item: Any) = true
}
