/*
 * Predicate that is true when the promo list has no elements.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.promo.Promo

private object PromosEmptyCheck : (List<Promo>) -> Boolean {

    override fun invoke(list: List<Promo>): Boolean = list.isEmpty()
}
