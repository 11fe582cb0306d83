/*
 * Predicate that accepts every item it is given.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

object BasicListItemPresenterAlwaysTrue : Function1<Any, Boolean> {
    override fun invoke(item: Any) = true
}
