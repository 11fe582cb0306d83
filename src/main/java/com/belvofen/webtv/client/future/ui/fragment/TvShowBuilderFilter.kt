/*
 * Filter that accepts every value, so nothing is dropped from the list.
 */
package com.belvofen.webtv.client.future.ui.fragment

private object TvShowBuilderFilter : Function1<Any, Boolean> {
    override fun invoke(value: Any): Boolean = true
}
