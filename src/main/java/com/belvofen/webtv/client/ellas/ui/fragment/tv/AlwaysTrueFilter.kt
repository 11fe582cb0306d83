/*
 * A filter that accepts every item, returning true whatever it receives.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

internal object AlwaysTrueFilter : Function1<Any, Boolean> {

    override fun invoke(item: Any) = true
}
