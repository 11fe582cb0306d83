/*
 * Binds a promos row by submitting its items to the pager's adapter, then sets the indicator's
 * visibility from the item count and its colour from the promo at the pager's current position.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.core.content.ContextCompat
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPromosBinding
import com.belvofen.webtv.client.future.ui.viewmodel.HomeViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter

internal object PromosRowBinder : (FutureRowPromosBinding, HomeViewModel.PromosRow, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: FutureRowPromosBinding, row: HomeViewModel.PromosRow, itemInfo: ItemPresenter.ItemInfo) {
        // The pager must already have a ViewPagerAdapter set, or this cast throws.
        with(binding.promos.adapter as ViewPagerAdapter) { submit(row.items) }

        // If the current index is past the end of the list, for example index 2 with two items,
        // the promo is null.
        val currentPromo = row.items.getOrNull(binding.promos.currentItem)

        // With zero or one item the indicator is hidden; INVISIBLE keeps its layout space.
        binding.indicatorContainer.visibility = if (row.items.size > 1) View.VISIBLE else View.INVISIBLE

        // The colour is white only when the current promo has a non-null options.action; a null
        // promo, null options or null action gives primary.
        binding.promosIndicator.selectedColor = ContextCompat.getColor(binding.root.context,
            if(currentPromo?.options?.action != null) android.R.color.white else R.color.primary)
    }
}
