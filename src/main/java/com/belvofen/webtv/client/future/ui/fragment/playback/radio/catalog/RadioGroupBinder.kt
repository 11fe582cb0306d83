/*
 * Shows a radio catalog group: it submits the group's items to the list, led by a LevelUp entry
 * built from the parent's title when there is a parent, sets the header title, and selects a
 * default row.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import androidx.core.view.OneShotPreDrawListener
import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogBinding
import com.belvofen.webtv.client.future.ui.viewmodel.RadioPlaybackCatalogViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

object RadioGroupBinder : (
    FragmentFuturePlaybackCatalogBinding,
    RadioPlaybackCatalogViewModel.Group,
    ItemPresenter.ItemInfo,
) -> Unit {

    /**
     * When the adapter is not a RecyclerViewAdapter, as? yields null and nothing is submitted, but
     * the title and selection still run.
     */
    override fun invoke(
        binding: FragmentFuturePlaybackCatalogBinding,
        group: RadioPlaybackCatalogViewModel.Group,
        info: ItemPresenter.ItemInfo,
    ) {
        (binding.items.adapter as? RecyclerViewAdapter)?.submit(
            listOfNotNull(group.parent?.run { LevelUp(title) }) + group.items
        )
        binding.title.text = group.title

        // The level-up entry comes first when the group has a parent
        val defaultFocus = group.defaultFocus + if (group.parent == null) 0 else 1
        // The selection waits for the list's next pre-draw, and the listener runs only once. For
        // example, defaultFocus 2 in a group with a parent selects position 3.
        OneShotPreDrawListener.add(binding.items) {
            binding.items.setSelectedPosition(defaultFocus)
        }
    }
}
