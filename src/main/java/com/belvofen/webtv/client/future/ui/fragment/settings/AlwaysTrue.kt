/*
 * Predicate that accepts every item by returning true unconditionally.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

object AlwaysTrue : (Any) -> Boolean {

    override fun invoke(item: Any): Boolean {
        return true
    }
}
