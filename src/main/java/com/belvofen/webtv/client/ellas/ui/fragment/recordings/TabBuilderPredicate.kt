/*
 * Predicate that returns true for every item, so nothing is filtered.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

internal object TabBuilderPredicate : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean = true
}
