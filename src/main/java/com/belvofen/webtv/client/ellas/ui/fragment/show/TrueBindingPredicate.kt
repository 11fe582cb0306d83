/*
 * Singleton predicate that returns true for any non-null value.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

private object TrueBindingPredicate : (Any) -> Boolean {
    override fun invoke(binding: Any) = true
}
