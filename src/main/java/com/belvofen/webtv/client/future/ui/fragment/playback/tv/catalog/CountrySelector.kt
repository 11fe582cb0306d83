/*
 * Item action for country rows: when invoked, it sets the given country on the fragment's model
 * and ignores the row binding and item info it also receives.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCountryBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CountrySelector(private val fragment: CatalogFragment) :
    (ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewFuturePlaybackCatalogCountryBinding,
        country: Country,
        extra: ItemPresenter.ItemInfo
    ) {
        fragment.model.setCountry(country)
    }
}
