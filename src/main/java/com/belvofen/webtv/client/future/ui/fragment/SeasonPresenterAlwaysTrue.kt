/*
 * Predicate that ignores its argument and always returns true.
 */
package com.belvofen.webtv.client.future.ui.fragment

object SeasonPresenterAlwaysTrue : (Any) -> Boolean {
    override fun invoke(item: Any) = true
}
