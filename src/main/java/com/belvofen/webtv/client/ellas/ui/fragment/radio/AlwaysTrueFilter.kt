/*
 * Filter predicate that accepts every item, whatever its type or value.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

object AlwaysTrueFilter : Function1<Any, Boolean> {

    override fun invoke(item: Any): Boolean = true
}
