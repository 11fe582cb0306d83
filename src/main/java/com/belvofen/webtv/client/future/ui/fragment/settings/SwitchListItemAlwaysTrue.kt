/*
 * Predicate over Any that returns true for every argument.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

object SwitchListItemAlwaysTrue : (Any) -> Boolean {
    override fun invoke(value: Any) = true
}
