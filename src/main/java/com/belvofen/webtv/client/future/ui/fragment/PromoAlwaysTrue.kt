/*
 * Predicate that accepts every value, returning true whatever it receives.
 */
package com.belvofen.webtv.client.future.ui.fragment

object PromoAlwaysTrue : Function1<Any, Boolean> {

    override fun invoke(value: Any) = true
}
