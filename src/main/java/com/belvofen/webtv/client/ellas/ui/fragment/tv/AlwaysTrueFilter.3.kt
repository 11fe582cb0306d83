package com.belvofen.webtv.client.ellas.ui.fragment.tv

private object AlwaysTrueFilter : (Any) -> Boolean {
    /**
     * Accepts every value, so filtering with it keeps all items.
     */
    override fun invoke(value: Any) = true
}
