/*
 * Item binder that sets the binding's progress to the playback progress the fragment's model
 * reports for the movie's id.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewEllasMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class MoviePresenterProgressBinder(
    private val fragment: FavoritesCatalogFragment
) : (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(binding: ViewEllasMovieBinding, movie: VideoTitle, itemInfo: ItemPresenter.ItemInfo) {
        // Only the movie id drives the lookup; the item info is ignored.
        binding.progress = fragment.model.findPlaybackProgress(movie.id)
    }
}
