package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPromosBinding
import com.belvofen.webtv.client.future.util.PromoPageFlipper
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter

internal class PromosBinder(
    private val fragment: HomeFragment
) : (FutureRowPromosBinding) -> Unit {
    override fun invoke(it: FutureRowPromosBinding) {
        val context = fragment.requireContext()
        val presenters = arrayOf<ItemPresenter>(fragment.promoPresenter)
        val adapter = ViewPagerAdapter(context, *presenters)

        it.promos.adapter = adapter
        // The indicator is attached after the adapter is set so it can read the page count.
        it.promosIndicator.setViewPager(it.promos)
        // slow down page scrolling
        it.promos.setScrollDurationFactor(4.0)
        it.promos.addOnPageChangeListener(
            PromoPageFlipper(
                it.promos,
                it.promosIndicator,
                { adapter.count }
            )
        )
    }
}
