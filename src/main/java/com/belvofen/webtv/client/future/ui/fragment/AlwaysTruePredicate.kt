/*
 * A singleton predicate that accepts every argument by returning true.
 */
package com.belvofen.webtv.client.future.ui.fragment

object AlwaysTruePredicate : (Any) -> Boolean {
    override fun invoke(item: Any) = true
}
