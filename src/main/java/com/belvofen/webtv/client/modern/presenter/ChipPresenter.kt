/*
 * Fills a chip's title from a genre, category, language or country, each of which keeps its
 * display text in a differently named field.
 */
package com.belvofen.webtv.client.modern.presenter

import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.databinding.PresenterChipBinding
import com.belvofen.webtv.client.modern.util.ui.ViewBindingPresenter

class ChipPresenter : ViewBindingPresenter<PresenterChipBinding>() {
    override fun onBindViewBinding(binding: PresenterChipBinding, item: Any?) {
        // Any other item, null included, sets the title to null and leaves the chip blank.
        binding.title.text = when (item) {
            is Genre -> item.title
            is Category -> item.title
            is Language -> item.name
            is Country -> item.commonName
            else -> null
        }
    }
}
