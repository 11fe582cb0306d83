package com.belvofen.webtv.client.ellas.ui.fragment.tv

/**
 * Accepts every value, so filtering with it keeps all items.
 */
object AlwaysTrueFilter : (Any) -> Boolean {
    override fun invoke(it: Any): Boolean = true
}
