/*
 * Applies a new promo list to the catalog screen: submits it to the pager adapter, sizes the page
 * indicator, shows the indicator only for several promos, resets the page flipper and then moves
 * focus.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.future.util.PromoPageFlipper
import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter

private class PromosUpdateHandler(
        private val promosAdapter: ViewPagerAdapter,
        private val fragment: TvCatalogFragment,
        private val pageFlipper: PromoPageFlipper
) : (List<Promo>) -> Unit {

    override fun invoke(list: List<Promo>) {
        promosAdapter.submit(list)
        fragment.binding.promosLayout.promosIndicator.setCount(list.size)
        // With zero or one promo the indicator becomes INVISIBLE, which keeps its layout space;
        // two or more promos make it VISIBLE.
        fragment.binding.promosLayout.indicatorContainer.visibility =
                if (list.size <= 1) View.INVISIBLE else View.VISIBLE
        // Resets the flipper to page 0 so it matches the freshly submitted list.
        pageFlipper.onPageSelected(0)
        // Focus the content grid when there are no promos, otherwise the promo pager
        val group: ViewGroup = if (list.isEmpty()) {
            fragment.binding.content
        } else {
            fragment.binding.promosLayout.promos
        }
        // The focus request is posted with a 500L delay through postDelayed rather than run at
        // once.
        group.postDelayed(500L, View::requestFocus)
    }
}
