/*
 * Accepts any value: invoking it always returns true, whatever the argument.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

object AlwaysTrueFilter : (Any) -> Boolean {
    override fun invoke(it: Any) = true
}
