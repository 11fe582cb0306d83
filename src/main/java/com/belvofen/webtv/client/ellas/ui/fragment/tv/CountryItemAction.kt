/*
 * Acts as a typed item action for catalog country entries, passing each chosen country to the
 * fragment's model.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCountryBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/** Selects the clicked country in the catalog model. */
internal class CountryItemAction(
    private val fragment: CatalogFragment
) : Function3<ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo, Unit> {

    override fun invoke(
        binding: ViewFuturePlaybackCatalogCountryBinding,
        country: Country,
        info: ItemPresenter.ItemInfo
    ) {
        // Only the country reaches the model, and the binding and item info are ignored; the model
        // is read from the fragment on each call, not stored when the action is built.
        fragment.model.setCountry(country)
    }
}
