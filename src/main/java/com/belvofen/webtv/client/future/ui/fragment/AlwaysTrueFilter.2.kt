/*
 * A predicate that accepts every value by always returning true.
 */
package com.belvofen.webtv.client.future.ui.fragment

object AlwaysTrueFilter : (Any) -> Boolean {
    override fun invoke(it: Any) = true
}
