/*
 * Shows one catalog group on the screen. It submits the group's items to the list adapter, with a
 * level-up entry in front when the group has a parent, then sets the title and schedules the
 * default selection. If the adapter is not a RecyclerViewAdapter, no items are submitted, but the
 * title and selection still change.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import androidx.core.view.doOnPreDraw

import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogBinding
import com.belvofen.webtv.client.future.ui.viewmodel.PlaybackCatalogModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

internal object GroupBinder : (
        FragmentFuturePlaybackCatalogBinding,
        PlaybackCatalogModel.Group,
        ItemPresenter.ItemInfo
) -> Unit {
    override fun invoke(
            binding: FragmentFuturePlaybackCatalogBinding,
            group: PlaybackCatalogModel.Group,
            info: ItemPresenter.ItemInfo
    ) {
        (binding.items.adapter as? RecyclerViewAdapter)
                ?.submit(
                        listOfNotNull(group.parent?.let { LevelUp(it.title) }) + group.items
                )
        binding.title.text = group.title
        // The level-up item, when shown, shifts the default focus by one
        val focusIndex = group.defaultFocus + if(group.parent==null) 0 else 1
        // Selection waits for the pre-draw pass so it lands after layout; for example,
        // defaultFocus 2 with a parent selects position 3.
        binding.items.doOnPreDraw {
            binding.items.selectedPosition = focusIndex
        }
    }
}
