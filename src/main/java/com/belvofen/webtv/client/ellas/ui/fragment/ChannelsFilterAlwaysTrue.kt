package com.belvofen.webtv.client.ellas.ui.fragment

// Item filter that accepts every item
object ChannelsFilterAlwaysTrue : (Any) -> Boolean {
    /**
     * Accepts any item, so a list filtered with this keeps every element.
     */
    override fun invoke(item: Any): Boolean {
        return true
    }
}
