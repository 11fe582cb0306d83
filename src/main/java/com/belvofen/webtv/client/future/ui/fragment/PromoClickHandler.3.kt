/*
 * Routes a promo item click to the fragment's handlePromoClick, ignoring the binding and item info
 * it receives.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.databinding.ViewFuturePromoBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class PromoClickHandler(
    private val fragment: TvShowsCatalogFragment
) : (ViewFuturePromoBinding, Promo, ItemPresenter.ItemInfo) -> Unit {
    /**
     * Only the promo is forwarded, and the fragment decides what the click does.
     */
    override fun invoke(binding: ViewFuturePromoBinding, promo: Promo, itemInfo: ItemPresenter.ItemInfo) =
        fragment.handlePromoClick(promo)
}
