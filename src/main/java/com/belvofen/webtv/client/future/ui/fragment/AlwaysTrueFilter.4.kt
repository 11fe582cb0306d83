package com.belvofen.webtv.client.future.ui.fragment

/**
 * Accepts every item, so filtering with it keeps the whole list.
 */
object AlwaysTrueFilter : (Any) -> Boolean {
    override fun invoke(item: Any) = true
}
