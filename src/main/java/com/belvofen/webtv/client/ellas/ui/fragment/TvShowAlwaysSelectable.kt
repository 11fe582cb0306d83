/*
 * Predicate accepting every item passed to it, regardless of type.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

object TvShowAlwaysSelectable : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean = true
}
