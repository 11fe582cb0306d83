/*
 * A predicate object that accepts every item by returning true.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

private object ShowAlwaysTrue : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean {
        return true
    }
}
