/*
 * Predicate that returns true for any item it is given.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

object CountryPresenterAlwaysTrue : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean = true
}
