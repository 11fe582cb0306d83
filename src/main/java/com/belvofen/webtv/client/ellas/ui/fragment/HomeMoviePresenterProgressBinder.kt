/*
 * Serves as a bound callback for movie items: each time a VideoTitle is bound, it sets the
 * binding's progress to the playback progress that the fragment's model finds for that movie's id.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ItemEllasMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class HomeMoviePresenterProgressBinder(
    private val fragment: HomeFragment,
) : (ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ItemEllasMovieBinding,
        movie: VideoTitle,
        info: ItemPresenter.ItemInfo,
    ) {
        binding.progress = fragment.model.findPlaybackProgress(movie.id)
    }
}
