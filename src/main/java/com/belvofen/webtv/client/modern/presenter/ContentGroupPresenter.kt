/*
 * Binds a content-group tile with an image and a label for a category, language, genre or country.
 * onBindViewBinding picks one of four private binders by the item's type. Each binder takes the
 * entity's first image and loads it by URL or falls back to a placeholder drawable, then sets the
 * label. Categories and genres share one placeholder, and languages and countries share another.
 */
package com.belvofen.webtv.client.modern.presenter

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.databinding.PresenterContentGroupBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.util.ui.ViewBindingPresenter

class ContentGroupPresenter : ViewBindingPresenter<PresenterContentGroupBinding>() {
    override fun onBindViewBinding(binding: PresenterContentGroupBinding, item: Any?) {
        // Any other type, null included, throws IllegalArgumentException with the item's toString
        // as its message, for example "null".
        return when (item) {
            is Category -> onBindCategory(binding, item)
            is Language -> onBindLanguage(binding, item)
            is Genre -> onBindGenre(binding, item)
            is Country -> onBindCountry(binding, item)
            else -> throw IllegalArgumentException(item.toString())
        }
    }

    private fun onBindCategory(binding: PresenterContentGroupBinding, item: Category) {
        // Only the first poster is used; an empty poster list gives null here.
        val image = item.posters.firstOrNull()
        // A missing or blank path skips the URL load and sets the placeholder directly, so a path
        // of "" never reaches loadUrl.
        if (!image?.path.isNullOrBlank()) {
            binding.logo.loadUrl(image?.path, R.drawable.ic_category_placeholder)
        } else {
            binding.logo.setImageResource(R.drawable.ic_category_placeholder)
        }

        binding.label.text = item.title
    }

    private fun onBindLanguage(binding: PresenterContentGroupBinding, item: Language) {
        // Languages read images rather than posters, with the same first-item rule.
        val image = item.images.firstOrNull()
        if (!image?.path.isNullOrBlank()) {
            binding.logo.loadUrl(image?.path, R.drawable.ic_language_placeholder)
        } else {
            binding.logo.setImageResource(R.drawable.ic_language_placeholder)
        }
        binding.label.text = item.name
    }

    private fun onBindGenre(binding: PresenterContentGroupBinding, item: Genre) {
        val image = item.posters.firstOrNull()
        if (!image?.path.isNullOrBlank()) {
            binding.logo.loadUrl(image?.path, R.drawable.ic_category_placeholder)
        } else {
            binding.logo.setImageResource(R.drawable.ic_category_placeholder)
        }
        binding.label.text = item.title
    }

    private fun onBindCountry(binding: PresenterContentGroupBinding, item: Country) {
        val image = item.images.firstOrNull()
        if (!image?.path.isNullOrBlank()) {
            binding.logo.loadUrl(image?.path, R.drawable.ic_language_placeholder)
        } else {
            binding.logo.setImageResource(R.drawable.ic_language_placeholder)
        }
        // Countries are labelled by commonName, while their image steps match onBindLanguage.
        binding.label.text = item.commonName
    }
}
