/*
 * Predicate that returns true for any item, so nothing is filtered out.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

internal object AcceptAllFilter : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean = true
}
