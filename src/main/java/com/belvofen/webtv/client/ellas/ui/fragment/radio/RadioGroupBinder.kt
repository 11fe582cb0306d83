/*
 * Fills the catalog screen for one radio group: it sets the title and submits the rows to the
 * list's adapter. When the group has a parent, the list starts with a level-up row, and focus is
 * then moved to the group's default row.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogBinding
import com.belvofen.webtv.client.ellas.viewmodel.radio.RadioCatalogDialogViewModel
import com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog.LevelUp
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

internal object RadioGroupBinder : (
    FragmentFuturePlaybackCatalogBinding,
    RadioCatalogDialogViewModel.Group,
    ItemPresenter.ItemInfo
) -> Unit {

    override fun invoke(
        binding: FragmentFuturePlaybackCatalogBinding,
        group: RadioCatalogDialogViewModel.Group,
        info: ItemPresenter.ItemInfo
    ) {
        // If the list has no adapter, or its adapter is not a RecyclerViewAdapter (RadioGroupSetup
        // installs one), only the title is updated.
        val adapter = binding.items.adapter as? RecyclerViewAdapter
        binding.title.text = group.title
        adapter?.submit(
            buildList {
                // The level-up row comes first, so every group item moves down by one.
                group.parent?.also { add(LevelUp(it.title)) }
                addAll(group.items)
            },
            {
                // Skip the level-up row, which is only present when the group has a parent
                val level = if (group.parent == null) 0 else 1
                // For example, with a parent and defaultFocus 2, position 3 is selected.
                binding.items.setSelectedPosition(group.defaultFocus + level)
            }
        )
    }

}
