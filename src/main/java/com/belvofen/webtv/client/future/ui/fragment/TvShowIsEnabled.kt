/*
 * Supplies a predicate that reports every value as enabled.
 */
package com.belvofen.webtv.client.future.ui.fragment

object TvShowIsEnabled : (Any) -> Boolean {
    override fun invoke(value: Any) = true
}
