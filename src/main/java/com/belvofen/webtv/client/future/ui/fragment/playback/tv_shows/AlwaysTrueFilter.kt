/*
 * A predicate that accepts every value, returning true for any argument.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

private object AlwaysTrueFilter : (Any) -> Boolean {

  override fun invoke(it: Any) = true
}
