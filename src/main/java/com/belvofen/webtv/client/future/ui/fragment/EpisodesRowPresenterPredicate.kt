/*
 * A predicate that returns true for any item it is given.
 */
package com.belvofen.webtv.client.future.ui.fragment

object EpisodesRowPresenterPredicate : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean = true
}
