/*
 * Supplies a predicate that accepts every value, for filters needing no restriction.
 */
package com.belvofen.webtv.client.future.ui.fragment

object AlwaysTrueFilter : Function1<Any, Boolean> {
    override fun invoke(it: Any) = true
}
