/*
 * Binds the catalog's level-up row so that invoking it moves the catalog fragment's pager one page
 * back.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogBackBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.LevelUp
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class CatalogLevelUpBinder(val fragment: CatalogFragment) :
    (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewFuturePlaybackCatalogBackBinding, item: LevelUp, info: ItemPresenter.ItemInfo) {
        // Go back one level in the catalog pager
        with(fragment.binding) {
            // The move is relative to the current page, so page 3 becomes page 2. The row's
            // binding, item and info are never read.
            viewPager.currentItem -= 1
        }
    }
}
