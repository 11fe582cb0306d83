/*
 * Accepts every item: invoke ignores its argument and always returns true.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

object AlwaysTrueItemFilter : Function1<Any, Boolean> {
    override fun invoke(value: Any): Boolean = true
}
