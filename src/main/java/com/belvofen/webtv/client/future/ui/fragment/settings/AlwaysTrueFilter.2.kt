/*
 * Single predicate instance that accepts every value, whatever its type.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

object AlwaysTrueFilter : (Any) -> Boolean {
        override fun invoke(it: Any) = true
    }
