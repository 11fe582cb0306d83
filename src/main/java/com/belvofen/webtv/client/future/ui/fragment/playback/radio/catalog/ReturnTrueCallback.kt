/*
 * Predicate object that accepts every value and answers true for any input.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

object ReturnTrueCallback : (Any) -> Boolean {
    override fun invoke(any: Any): Boolean {
        return true;
    }
}
