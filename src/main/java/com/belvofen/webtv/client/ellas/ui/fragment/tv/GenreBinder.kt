/*
 * A function object that sets the invoked genre on the owning fragment's model; it ignores the
 * binding and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogGenreBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class GenreBinder(private val fragment: CatalogFragment) :
    (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(
        binding: ViewFuturePlaybackCatalogGenreBinding,
        genre: Genre,
        info: ItemPresenter.ItemInfo
    ) {
        // fragment.model is read on each call rather than captured once.
        fragment.model.setGenre(genre)
    }
}
