/*
 * A predicate singleton that accepts every value, because invoke always returns true.
 */
package com.belvofen.webtv.client.simple.ui.fragment

object AlwaysTrueFilter : (Any) -> Boolean {
    override fun invoke(value: Any): Boolean {
        return true
    }
}
