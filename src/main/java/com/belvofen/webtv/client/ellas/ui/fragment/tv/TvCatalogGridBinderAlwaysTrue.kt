/*
 * A predicate that accepts every item, whatever its type or value.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

object TvCatalogGridBinderAlwaysTrue : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean {
        return true
    }
}
