/*
 * A predicate that accepts any item, whatever its type or content.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

object RadioChannelAlwaysTrue : (Any) -> Boolean {
    override fun invoke(item: Any) = true
}
