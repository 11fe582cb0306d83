/*
 * A predicate that accepts every value, so it can serve as a pass-through filter.
 */
package com.belvofen.webtv.client.ellas.viewmodel.home

object FilteredRowAcceptAll : (Any) -> Boolean {

    override fun invoke(value: Any) = true

}
