/*
 * Action for a language row in the catalog that hands the chosen language to the fragment's model.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogLanguageBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class LanguageSelectAction(
    private val fragment: CatalogFragment,
) : Function3<ViewFuturePlaybackCatalogLanguageBinding, Language, ItemInfo, Unit> {

    override operator fun invoke(
        binding: ViewFuturePlaybackCatalogLanguageBinding,
        language: Language,
        itemInfo: ItemInfo,
    ) {
        // The binding and item info are unused, so only the language reaches setLanguage.
        fragment.model.setLanguage(language)
    }
}
