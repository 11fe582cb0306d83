/*
 * A filter predicate that accepts every value, so nothing is removed.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

object LevelUpFilterAll : (Any) -> Boolean {

    override fun invoke(it: Any): Boolean = true
}
