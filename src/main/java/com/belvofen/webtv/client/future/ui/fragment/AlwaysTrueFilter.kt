/*
 * A shared predicate that accepts every item, so nothing gets filtered out.
 */
package com.belvofen.webtv.client.future.ui.fragment

object AlwaysTrueFilter : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean = true
}
