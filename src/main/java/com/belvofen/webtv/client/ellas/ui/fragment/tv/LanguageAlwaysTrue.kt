/*
 * Predicate that returns true for every item passed in, whatever its type.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

internal object LanguageAlwaysTrue : Function1<Any, Boolean> {
    override fun invoke(item: Any) = true
}
