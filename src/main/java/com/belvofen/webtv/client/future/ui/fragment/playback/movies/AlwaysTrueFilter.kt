package com.belvofen.webtv.client.future.ui.fragment.playback.movies

/**
 * Accepts every item, so nothing is ever filtered out.
 */
object AlwaysTrueFilter : (Any) -> Boolean {

    override fun invoke(p1: Any): Boolean {
        return true
    }
}
