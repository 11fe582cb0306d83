/*
 * Promo click action that ignores the binding and item info and passes the clicked promo to the
 * fragment's handlePromoClick; it holds the fragment for as long as the handler lives.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.databinding.ViewFuturePromoBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class PromoClickHandler(
        private val fragment: TvCatalogFragment
) : (ViewFuturePromoBinding, Promo, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(binding: ViewFuturePromoBinding, promo: Promo, info: ItemPresenter.ItemInfo) {
        fragment.handlePromoClick(promo)
    }
}
