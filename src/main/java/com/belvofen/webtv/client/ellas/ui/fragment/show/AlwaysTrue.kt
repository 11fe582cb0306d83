/*
 * Predicate that returns true for every item, whatever its type.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

private object AlwaysTrue: (Any) -> Boolean {
    override fun invoke(item: Any): Boolean {
        return true
    }
}
