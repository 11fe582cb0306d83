/*
 * Supplies a filter predicate that accepts every item, whatever its type.
 */
package com.belvofen.webtv.client.future.ui.fragment

object BindingFilterAlwaysTrue : (Any) -> Boolean {

    override fun invoke(item: Any): Boolean {
        return true
    }
}
