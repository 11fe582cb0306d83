package com.belvofen.webtv.client.future.ui.fragment.settings

/**
 * Accepts every value, so no item is ever rejected.
 */
object ItemPresenterBuilderCheck1 : (Any) -> Boolean {
    override fun invoke(it: Any) = true
}
