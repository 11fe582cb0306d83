package com.belvofen.webtv.client.future.ui.fragment

object BindingFilterAlwaysTrue : (Any) -> Boolean {

    /**
     * Lets every item through, whatever its type.
     */
    override fun invoke(it: Any): Boolean {
        return true
    }
}
