/*
 * A predicate that accepts every item, whatever its value.
 */
package com.belvofen.webtv.client.future.ui.fragment

object DetailsAlwaysTrue : Function1<Any, Boolean> {
    override fun invoke(item: Any) = true

}
