/*
 * Predicate for any item that accepts everything, always returning true.
 */
package com.belvofen.webtv.client.future.ui.fragment

object AcceptAll : Function1<Any, Boolean> {
    override fun invoke(item: Any): Boolean = true
}
