/*
 * Filter predicate that accepts every value by always returning true.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

private object AlwaysTrueFilter : (Any) -> Boolean {
    override fun invoke(any: Any): Boolean = true
}
