/*
 * Applies a newly loaded promo list to the screen. It submits the list to the pager adapter, sets
 * the page indicator count, resets the flipper to the first page and then moves focus.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.core.view.isInvisible
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.future.util.PromoPageFlipper
import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter

internal class PromosLoadedHandler(
    private val promosAdapter: ViewPagerAdapter,
    private val fragment: TvShowsCatalogFragment,
    private val pageFlipper: PromoPageFlipper
) : (List<Promo>) -> Unit {
    override fun invoke(promos: List<Promo>) {
        promosAdapter.submit(promos)
        fragment.binding.promosLayout.promosIndicator.setCount(promos.size)
        // The indicator container keeps its layout space but is hidden for zero or one promos, so
        // a size of 1 hides it and a size of 2 shows it.
        fragment.binding.promosLayout.indicatorContainer.isInvisible = promos.size <= 1
        pageFlipper.onPageSelected(0)
        // With no promos, focus goes to the main content instead of the empty pager, and the
        // request is posted with a delay rather than made at once.
        val view = if (promos.isEmpty()) fragment.binding.content else fragment.binding.promosLayout.promos
        view.postDelayed(500) { it.requestFocus() }
    }
}
