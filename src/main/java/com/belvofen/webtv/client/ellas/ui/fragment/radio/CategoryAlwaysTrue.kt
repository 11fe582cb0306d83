package com.belvofen.webtv.client.ellas.ui.fragment.radio

/**
 * Predicate object whose invoke accepts any value and always returns true.
 */
private object CategoryAlwaysTrue : (Any) -> Boolean {
    override fun invoke(any: Any): Boolean = true
}
