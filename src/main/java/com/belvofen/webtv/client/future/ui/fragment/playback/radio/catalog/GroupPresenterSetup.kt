/*
 * Prepares the catalog fragment's binding. It applies the arrow visibility setup, then installs a
 * new RecyclerViewAdapter built from seven presenters taken from the fragment.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogBinding
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

class GroupPresenterSetup(
    private val fragment: RadioCatalogFragment,
) : (FragmentFuturePlaybackCatalogBinding) -> Unit {

    override fun invoke(it: FragmentFuturePlaybackCatalogBinding) {
        // Running in RadioCatalogFragment's scope brings setupArrowsVisibility into reach as a
        // call on the binding.
        RadioCatalogFragment.run { it.setupArrowsVisibility() }
        // The presenters are read from the fragment each time invoke runs, and any adapter already
        // on the list is replaced.
        it.items.adapter = RecyclerViewAdapter(
            it.root.context,
            fragment.levelUpPresenter,
            fragment.catalogCategoryPresenter,
            fragment.categoryPresenter,
            fragment.countryPresenter,
            fragment.genrePresenter,
            fragment.languagePresenter,
            fragment.channelPresenter,
        )
    }
}
