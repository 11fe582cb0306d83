/*
 * Predicate object that accepts every item by returning true unconditionally.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

object GroupBuilderAlwaysTrue : (Any) -> Boolean {

    override fun invoke(item: Any) = true
}
