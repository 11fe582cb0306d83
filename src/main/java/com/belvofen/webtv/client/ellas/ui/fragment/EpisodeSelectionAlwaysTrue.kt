package com.belvofen.webtv.client.ellas.ui.fragment

/** Predicate that accepts every item. */
internal object EpisodeSelectionAlwaysTrue : (Any?) -> Boolean {
    /**
     * Returns true even for null, so no item is ever rejected.
     */
    override fun invoke(item: Any?): Boolean = true
}
