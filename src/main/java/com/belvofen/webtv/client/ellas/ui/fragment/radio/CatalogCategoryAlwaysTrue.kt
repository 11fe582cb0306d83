/*
 * Predicate singleton that returns true for every argument it receives.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

private object CatalogCategoryAlwaysTrue : (Any) -> Boolean {
    override fun invoke(any: Any): Boolean = true
}
