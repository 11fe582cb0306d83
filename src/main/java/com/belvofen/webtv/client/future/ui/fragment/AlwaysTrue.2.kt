/*
 * Predicate object that accepts any argument: invoke ignores its input and always returns true.
 */
package com.belvofen.webtv.client.future.ui.fragment

object AlwaysTrue : (Any) -> Boolean {
    override fun invoke(it: Any): Boolean = true
}
