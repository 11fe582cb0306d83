/*
 * Predicate that accepts any value by always returning true.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

object AlwaysTrue : (Any) -> Boolean {
    override fun invoke(value: Any) = true
}
