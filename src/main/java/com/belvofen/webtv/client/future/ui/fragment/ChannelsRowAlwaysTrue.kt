/*
 * A predicate that accepts every item, whatever its type or value.
 */
package com.belvofen.webtv.client.future.ui.fragment

object ChannelsRowAlwaysTrue : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean = true
}
