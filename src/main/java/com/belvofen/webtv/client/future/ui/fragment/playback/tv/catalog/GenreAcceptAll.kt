/*
 * A predicate that accepts every value by always returning true.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

object GenreAcceptAll : (Any) -> Boolean {

    override fun invoke(value: Any) = true
}
