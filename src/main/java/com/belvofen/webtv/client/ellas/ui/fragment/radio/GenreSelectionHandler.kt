/*
 * Click handler for a genre list item that passes the chosen genre to the fragment's model.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogGenreBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class GenreSelectionHandler(private val fragment: RadioCatalogDialogFragment) :
    Function3<ViewFuturePlaybackCatalogGenreBinding, Genre, ItemInfo, Unit> {

    override fun invoke(binding: ViewFuturePlaybackCatalogGenreBinding, genre: Genre, info: ItemInfo) {
        // The binding and item info are ignored; only the genre reaches setGenre.
        fragment.model.setGenre(genre)
    }
}
