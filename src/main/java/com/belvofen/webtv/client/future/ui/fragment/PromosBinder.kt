/*
 * Sets up the promo row by building a pager adapter around the fragment's promo presenter, linking
 * the page indicator to the pager and registering a PromoPageFlipper. The flipper gets the page
 * count as a lambda, so it reads the adapter's current count each time rather than a fixed value.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPromosBinding
import com.belvofen.webtv.client.future.util.PromoPageFlipper
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter

internal class PromosBinder(
    private val fragment: HomeFragment
) : (FutureRowPromosBinding) -> Unit {
    override fun invoke(binding: FutureRowPromosBinding) {
        val context = fragment.requireContext()
        val presenters = arrayOf<ItemPresenter>(fragment.promoPresenter)
        val adapter = ViewPagerAdapter(context, *presenters)

        binding.promos.adapter = adapter
        binding.promosIndicator.setViewPager(binding.promos)
        // slow down page scrolling
        binding.promos.setScrollDurationFactor(4.0)
        binding.promos.addOnPageChangeListener(
            PromoPageFlipper(
                binding.promos,
                binding.promosIndicator,
                { adapter.count }
            )
        )
    }
}
