/*
 * Acts as a click-style callback for genre items: when invoked, it ignores the binding and item
 * info and passes the chosen Genre to the fragment's model through setGenre.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogGenreBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class GenreSelectionHandler(private val fragment: CatalogFragment) : (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewFuturePlaybackCatalogGenreBinding, genre: Genre, info: ItemPresenter.ItemInfo) {
        fragment.model.setGenre(genre)
    }
}
