/*
 * Predicate that accepts every argument, returning true whatever it receives.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

object AlwaysTruePredicate : (Any) -> Boolean {
    override fun invoke(it: Any) = true
}
