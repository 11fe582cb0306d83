/*
 * Predicate that accepts any item, returning true regardless of input.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

internal object BasicListItemAlwaysTrue : Function1<Any, Boolean> {
    override fun invoke(item: Any): Boolean {
        return true
    }
}
