/*
 * Prepares the catalog grid. It applies the fragment's arrow visibility setup, turns off item
 * animations and installs a RecyclerViewAdapter built from seven of the fragment's presenters.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogBinding
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

internal class GroupGridSetup(private val fragment: CatalogFragment) :
    (FragmentFuturePlaybackCatalogBinding) -> Unit {
    override fun invoke(binding: FragmentFuturePlaybackCatalogBinding) {
        with(CatalogFragment) { binding.setupArrowsVisibility() }
        // With no item animator, adapter submissions change the list without animation.
        binding.items.itemAnimator = null
        // GroupBinder only submits items when this RecyclerViewAdapter is in place.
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
