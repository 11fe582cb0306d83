package com.belvofen.webtv.client.ellas.ui.fragment

/**
 * Accepts every item, so nothing is ever filtered out.
 */
object AlwaysTrueFilter : (Any) -> Boolean {
    override fun invoke(it: Any): Boolean = true
}
