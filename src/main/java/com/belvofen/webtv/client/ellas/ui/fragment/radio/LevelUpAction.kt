/*
 * Handler for the catalog's back entry: each call moves the fragment's view pager one page back,
 * and the binding, LevelUp and ItemInfo arguments are not used.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import com.belvofen.webtv.client.databinding.ViewFutureRadioPlaybackCatalogBackBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog.LevelUp
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class LevelUpAction(
    private val fragment: RadioCatalogDialogFragment,
) : (ViewFutureRadioPlaybackCatalogBackBinding, LevelUp, ItemInfo) -> Unit {
    // Goes back to the previous catalog page.
    override fun invoke(binding: ViewFutureRadioPlaybackCatalogBackBinding, level: LevelUp, info: ItemInfo) {
        // Decrements the current page index by one, so page 2 becomes page 1; the fragment's
        // binding is read at call time.
        fragment.binding.viewPager.currentItem--
    }
}
