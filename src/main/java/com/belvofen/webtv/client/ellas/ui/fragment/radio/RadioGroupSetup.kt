/*
 * Prepares the catalog list once for the fragment's binding: it sets up the arrow visibility and
 * then installs a RecyclerViewAdapter built from seven of the fragment's presenters.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogBinding
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

internal class RadioGroupSetup(
    private val fragment: RadioCatalogDialogFragment
) : (FragmentFuturePlaybackCatalogBinding) -> Unit {

    override fun invoke(binding: FragmentFuturePlaybackCatalogBinding) {
        // setupArrowsVisibility is reached through the fragment's companion scope and runs as an
        // extension on this binding.
        with(RadioCatalogDialogFragment) { binding.setupArrowsVisibility() }
        with (binding) {
            // This adapter must be in place before RadioGroupBinder runs, because the binder only
            // submits rows to a RecyclerViewAdapter.
            items.adapter = RecyclerViewAdapter(
                root.context,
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

}
