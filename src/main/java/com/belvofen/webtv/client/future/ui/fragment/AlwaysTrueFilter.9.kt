/*
 * Accepts every item it is given, whatever its value, by always returning true.
 */
package com.belvofen.webtv.client.future.ui.fragment

object AlwaysTrueFilter : Function1<Any, Boolean> {

    override fun invoke(item: Any): Boolean = true
}
