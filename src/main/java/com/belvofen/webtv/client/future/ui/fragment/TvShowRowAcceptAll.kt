/*
 * A predicate that returns true for any item.
 */
package com.belvofen.webtv.client.future.ui.fragment

object TvShowRowAcceptAll: (Any) -> Boolean {
    override fun invoke(item: Any): Boolean = true
}
