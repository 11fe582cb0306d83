/*
 * Function object that returns true for every argument, whatever its type.
 */
package com.belvofen.webtv.client.future.ui.fragment

internal object AlwaysTrue : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean {
        return true
    }
}
