/*
 * Handles a chosen country row by passing that country to the catalog fragment's model; the row's
 * binding and item info are received but not used.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCountryBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class CountrySelectionHandler(
    private val fragment: RadioCatalogFragment,
) : (ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewFuturePlaybackCatalogCountryBinding,
        country: Country,
        info: ItemPresenter.ItemInfo,
    ) {
        // The model is read from the fragment on each call, not when the handler is constructed.
        fragment.model.setCountry(country)
    }
}
