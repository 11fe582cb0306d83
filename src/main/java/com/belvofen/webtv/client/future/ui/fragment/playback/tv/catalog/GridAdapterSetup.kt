/*
 * Applied to a catalog binding, it first runs the fragment's arrow-visibility setup on that
 * binding. It then gives the items list a new RecyclerViewAdapter, built from the binding's
 * context and the seven presenters the fragment holds.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogBinding
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

internal class GridAdapterSetup(
    private val fragment: CatalogFragment
) : (FragmentFuturePlaybackCatalogBinding) -> Unit {
    override fun invoke(binding: FragmentFuturePlaybackCatalogBinding) {
        CatalogFragment.run { binding.setupArrowsVisibility() }
        // Each call sets a fresh adapter, which replaces any adapter already on the list.
        binding.items.adapter = RecyclerViewAdapter(
                binding.root.context,
                fragment.levelUpPresenter,
                fragment.catalogCategoryPresenter,
                fragment.categoryPresenter,
                fragment.countryPresenter,
                fragment.genrePresenter,
                fragment.languagePresenter,
                fragment.channelPresenter
        )
    }
}
