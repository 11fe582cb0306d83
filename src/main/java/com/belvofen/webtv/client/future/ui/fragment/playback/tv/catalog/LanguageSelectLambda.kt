/*
 * Three-argument callback that receives a language view binding, a Language and item info. It
 * passes only the Language to setLanguage on the fragment's model and ignores the other two
 * arguments.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogLanguageBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.internal.Lambda

internal class LanguageSelectLambda(
    private val fragment: CatalogFragment
) : Lambda<Unit>(3),
    (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewFuturePlaybackCatalogLanguageBinding, language: Language, itemInfo: ItemPresenter.ItemInfo) {
        fragment.model.setLanguage(language)
    }
}
