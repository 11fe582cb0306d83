/*
 * Predicate that accepts every item, answering true whatever it is given.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

internal object PresenterBuilderCanPresentAll : Function1<Any, Boolean> {
    override fun invoke(item: Any) = true
}
