/*
 * Predicate singleton that accepts any item and returns true without looking at it.
 */
package com.belvofen.webtv.client.future.ui.fragment

object EpisodesRowPresenterAlwaysTrue : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean = true
}
