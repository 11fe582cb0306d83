/*
 * Predicate that accepts every value, always returning true regardless of input.
 */
package com.belvofen.webtv.client.future.ui.fragment

object MovieAlwaysTrueFilter : (Any) -> Boolean {
    override fun invoke(value: Any): Boolean = true
}
