/*
 * Predicate that accepts every value without looking at its argument.
 */
package com.belvofen.webtv.client.future.ui.fragment

object AlwaysTrueFilter : (Any) -> Boolean {
    override fun invoke(it: Any): Boolean = true
}
