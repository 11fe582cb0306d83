/*
 * Predicate that accepts every item: invoke ignores its argument and returns true.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

object MoviesRowAlwaysTrue : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean = true
}
