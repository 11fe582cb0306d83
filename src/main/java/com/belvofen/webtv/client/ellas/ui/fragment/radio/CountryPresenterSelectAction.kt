/*
 * Selection action for a country row. It passes the chosen Country to the dialog fragment's model
 * through setCountry.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCountryBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class CountryPresenterSelectAction(private val fragment: RadioCatalogDialogFragment) : (ViewFuturePlaybackCatalogCountryBinding, Country, ItemInfo) -> Unit {
    override fun invoke(binding: ViewFuturePlaybackCatalogCountryBinding, item: Country, itemInfo: ItemInfo) {
        // Unlike the channel selection action, this leaves the dialog open and changes only the
        // model's country.
        fragment.model.setCountry(item)
    }
}
