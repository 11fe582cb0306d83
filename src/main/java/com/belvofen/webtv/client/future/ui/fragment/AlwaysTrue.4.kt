/*
 * A predicate that accepts any input and always returns true.
 */
package com.belvofen.webtv.client.future.ui.fragment

object AlwaysTrue : (Any) -> Boolean {
    override fun invoke(it: Any) = true
}
