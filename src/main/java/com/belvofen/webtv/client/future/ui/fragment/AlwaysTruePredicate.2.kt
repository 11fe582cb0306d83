/*
 * Predicate that accepts every value by returning true unconditionally.
 */
package com.belvofen.webtv.client.future.ui.fragment

object AlwaysTruePredicate : (Any) -> Boolean {
    override fun invoke(value: Any): Boolean {
        return true
    }
}
