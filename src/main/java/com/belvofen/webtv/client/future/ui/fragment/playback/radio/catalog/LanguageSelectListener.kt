/*
 * Item callback for the language list that passes the chosen Language to the fragment's model; it
 * does not use the binding or the item info.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogLanguageBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class LanguageSelectListener(
    private val fragment: RadioCatalogFragment,
) : (
    ViewFuturePlaybackCatalogLanguageBinding,
    Language,
    ItemPresenter.ItemInfo,
) -> Unit {

    override fun invoke(
        binding: ViewFuturePlaybackCatalogLanguageBinding,
        item: Language,
        info: ItemPresenter.ItemInfo,
    ) {
        // setLanguage is called on every invocation, including when the same language is picked
        // again.
        fragment.model.setLanguage(item)
    }
}
