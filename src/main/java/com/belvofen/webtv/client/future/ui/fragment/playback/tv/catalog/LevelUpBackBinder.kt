/*
 * Binds the back entry of a catalog page so that binding it moves the fragment's pager one page
 * back.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogBackBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class LevelUpBackBinder(private val fragment: CatalogFragment) :
    (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(
        binding: ViewFuturePlaybackCatalogBackBinding,
        up: LevelUp,
        info: ItemPresenter.ItemInfo
    ) {
        with(fragment.binding.pager) {
            // The binding, LevelUp value and item info are ignored; only the pager position
            // changes.
            currentItem -= 1
        }
    }
}
