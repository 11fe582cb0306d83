/*
 * A predicate that returns true for any item it is given.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

object ItemPresenterBuilderAcceptAll : (Any) -> Boolean {
    override fun invoke(item: Any) = true
}
