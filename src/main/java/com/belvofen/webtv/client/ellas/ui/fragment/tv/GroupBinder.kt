/*
 * Shows a catalog group in the catalog layout. It sets the title, then submits a list to the
 * grid's adapter. When the group has a parent, a level-up entry comes first, followed by the
 * group's items. The callback passed to submit moves the selection to the group's default focus.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogBinding
import com.belvofen.webtv.client.ellas.viewmodel.tv.CatalogFragmentViewModel
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.LevelUp
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

internal object GroupBinder :
    (FragmentFuturePlaybackCatalogBinding, CatalogFragmentViewModel.Group, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(
        binding: FragmentFuturePlaybackCatalogBinding,
        group: CatalogFragmentViewModel.Group,
        info: ItemPresenter.ItemInfo
    ) {
        // If the adapter is missing or is not a RecyclerViewAdapter, this yields null. The title
        // is still set, but the submit below is skipped.
        val adapter = when (val adapter = binding.items.adapter) {
            is RecyclerViewAdapter -> adapter
            else -> null
        }

        binding.title.setText(group.title)

        adapter?.submit(
            listOfNotNull(group.parent?.let { LevelUp(it.title) }) + group.items
        ) {
            // The "level up" entry shifts the group's items by one
            val offset = if (group.parent == null) 0 else 1
            // For example, with defaultFocus 2 and a parent, position 3 is selected because index
            // 0 holds the level-up entry.
            binding.items.setSelectedPosition(group.defaultFocus + offset)
        }
    }
}
