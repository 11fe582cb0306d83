/*
 * Typed three-argument handler for a catalog back item: invoking it moves the fragment's pager to
 * the page one index lower.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import com.belvofen.webtv.client.databinding.ViewFutureRadioPlaybackCatalogBackBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

// Moves the catalog pager back to the previous level.
class LevelUpPageBackHandler(private val fragment: RadioCatalogFragment) :
    (ViewFutureRadioPlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewFutureRadioPlaybackCatalogBackBinding, data: LevelUp, itemInfo: ItemPresenter.ItemInfo) {
        // Only the fragment's pager changes; the binding, data and item info are not read.
        fragment.binding.pager.currentItem--
    }
}
