/*
 * Predicate object that accepts any item of any type by always returning true.
 */
package com.belvofen.webtv.client.future.ui.fragment

object AppsRowAlwaysTrue : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean = true
}
