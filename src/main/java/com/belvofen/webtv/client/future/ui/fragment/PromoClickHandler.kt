/*
 * Adapts the generic click-action shape to the home screen: on a promo click it ignores the
 * binding and item info and passes only the promo to the fragment's handlePromoClick.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.databinding.ViewFuturePromoBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class PromoClickHandler(private val fragment: HomeFragment) :
    Function3<ViewFuturePromoBinding, Promo, ItemPresenter.ItemInfo, Unit> {

    override fun invoke(binding: ViewFuturePromoBinding, promo: Promo, itemInfo: ItemPresenter.ItemInfo) {
        fragment.handlePromoClick(promo)
    }
}
