package com.belvofen.webtv.client.ellas.ui.fragment.show

// Default item filter for episode items; accepts every item.
object EpisodeAlwaysTrue : (Any) -> Boolean {
    /**
     * The argument is never read, so no item is ever filtered out.
     */
    override fun invoke(item: Any): Boolean = true
}
