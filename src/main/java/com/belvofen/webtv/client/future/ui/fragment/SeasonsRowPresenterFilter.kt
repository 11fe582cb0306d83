/*
 * Filter that returns true for every value, so no item is excluded.
 */
package com.belvofen.webtv.client.future.ui.fragment

private object SeasonsRowPresenterFilter : Function1<Any, Boolean> {
    override fun invoke(value: Any): Boolean = true
}
