package com.belvofen.webtv.client.future.ui.fragment

/**
 * Predicate that matches every item. Any input yields true.
 */
object TvShowRowAcceptAll: (Any) -> Boolean {
    override fun invoke(it: Any): Boolean = true
}
