/*
 * Predicate that accepts any value by returning true for every input.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

class TvShowAcceptAll : Function1<Any, Boolean> {
    override fun invoke(value: Any): Boolean = true
}
