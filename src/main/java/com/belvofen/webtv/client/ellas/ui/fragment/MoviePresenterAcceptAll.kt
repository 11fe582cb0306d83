/*
 * Predicate that accepts every value by always returning true.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

object MoviePresenterAcceptAll : (Any) -> Boolean {
    override fun invoke(@Suppress("UNUSED_PARAMETER") value: Any) = true
}
