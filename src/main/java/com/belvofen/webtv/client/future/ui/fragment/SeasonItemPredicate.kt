/*
 * A predicate that accepts every item, so nothing is filtered out.
 */
package com.belvofen.webtv.client.future.ui.fragment

internal object SeasonItemPredicate : (Any) -> Boolean {
    override fun invoke(item: Any) = true
}
