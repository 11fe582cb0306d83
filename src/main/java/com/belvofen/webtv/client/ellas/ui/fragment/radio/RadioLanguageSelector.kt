/*
 * Callback for a language row that hands the chosen language to the fragment's model.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogLanguageBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class RadioLanguageSelector(
    private val fragment: RadioCatalogDialogFragment
) : (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(
        binding: ViewFuturePlaybackCatalogLanguageBinding,
        language: Language,
        info: ItemPresenter.ItemInfo
    ) {
        // The binding and item info are not used; only the language is passed on.
        fragment.model.setLanguage(language)
    }

}
