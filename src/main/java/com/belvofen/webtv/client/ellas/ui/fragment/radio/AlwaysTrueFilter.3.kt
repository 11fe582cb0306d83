/*
 * Predicate that accepts any value by always returning true, whatever the input.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

object AlwaysTrueFilter : (Any) -> Boolean {
    override fun invoke(p1: Any): Boolean {
        return true
    }
}
