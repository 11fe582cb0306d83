/*
 * Predicate that accepts every item, for filters that should let everything through.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

private object TvCatalogAcceptAll : (Any) -> Boolean {
    override fun invoke(item: Any) = true
}
