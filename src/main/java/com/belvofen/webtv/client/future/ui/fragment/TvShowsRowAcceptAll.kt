/*
 * Predicate that accepts every item, the default TvShow presenter filter.
 */
package com.belvofen.webtv.client.future.ui.fragment

object TvShowsRowAcceptAll : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean {
        return true
    }
}
