/*
 * Predicate that accepts every value, whatever its type or content.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

internal object CatalogAlwaysTrue : (Any) -> Boolean {
    override fun invoke(it: Any) = true
}
