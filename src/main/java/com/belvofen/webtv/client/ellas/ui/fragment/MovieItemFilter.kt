/*
 * An item predicate whose result never depends on the item given.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

object MovieItemFilter: (Any) -> Boolean {
    // Accepts every item
    override fun invoke(item: Any): Boolean = true
}
