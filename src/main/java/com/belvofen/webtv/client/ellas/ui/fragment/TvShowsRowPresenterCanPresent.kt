/*
 * A stateless filter that returns true for any item.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

object TvShowsRowPresenterCanPresent : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean {
        return true
    }
}
