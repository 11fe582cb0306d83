/*
 * Predicate that accepts every item by always returning true.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

object CatalogCategoryAcceptAll : (Any) -> Boolean {
    override fun invoke(item: Any) = true
}
