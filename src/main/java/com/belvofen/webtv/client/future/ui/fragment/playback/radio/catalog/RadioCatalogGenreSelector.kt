/*
 * Item callback that, when invoked for a genre item, sets that genre on the fragment's model.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogGenreBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class RadioCatalogGenreSelector(
    private val fragment: RadioCatalogFragment
) : (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(binding: ViewFuturePlaybackCatalogGenreBinding, genre: Genre, info: ItemPresenter.ItemInfo) {
        // The binding and item info are not used; only the genre reaches the model.
        fragment.model.setGenre(genre)
    }
}
