/*
 * Predicate that accepts any item by returning true for every input.
 */
package com.belvofen.webtv.client.future.ui.fragment

private object AlwaysTrueFilter : (Any) -> Boolean {

    override fun invoke(item: Any): Boolean = true
}
