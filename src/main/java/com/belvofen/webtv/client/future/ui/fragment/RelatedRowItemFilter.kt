/*
 * Keeps every value, because the predicate returns true for any input.
 */
package com.belvofen.webtv.client.future.ui.fragment

object RelatedRowItemFilter : (Any) -> Boolean {
    override fun invoke(value: Any): Boolean {
        return true
    }
}
