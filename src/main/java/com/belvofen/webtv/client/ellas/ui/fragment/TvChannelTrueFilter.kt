/*
 * A predicate that accepts every item by always returning true.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

internal object TvChannelTrueFilter: Function1<Any, Boolean> {
    override fun invoke(item: Any): Boolean = true
}
