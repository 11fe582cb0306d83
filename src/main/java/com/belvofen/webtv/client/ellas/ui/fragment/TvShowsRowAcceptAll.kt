/*
 * A predicate that returns true for every item it is given.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

object TvShowsRowAcceptAll : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean {
        return true
    }
}
