/*
 * A predicate that is true only when the promo list has no elements.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.promo.Promo

internal object IsEmptyPromoList : (List<Promo>) -> Boolean {
    override fun invoke(promos: List<Promo>) = promos.isEmpty()
}
