/*
 * Predicate that accepts every item, whatever its type or value.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

internal object SupportAlwaysTrue : (Any) -> Boolean {
    override fun invoke(item: Any) = true
}
