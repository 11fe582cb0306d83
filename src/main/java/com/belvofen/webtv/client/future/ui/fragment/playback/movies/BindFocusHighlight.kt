/*
 * Binds a movie card so that focusing it selects its title on the fragment and shows its highlight
 * background.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import android.view.View

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class BindFocusHighlight(private val fragment: MoviePlaybackFragment) :
    (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(
        binding: ViewFutureMovieBinding,
        videoTitle: VideoTitle,
        info: ItemPresenter.ItemInfo
    ) {
        // Replaces any earlier focus listener, so a rebound view reports only its current title.
        binding.root.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                fragment.selectedMovie.postValue(videoTitle)
            }

            binding.background.visibility = when (hasFocus) {
                true -> View.VISIBLE
                else -> View.INVISIBLE
            }
        }

        // Runs the listener once with the present focus state, so a view that is already focused
        // gets its highlight and selection without waiting for a focus change.
        binding.root.onFocusChangeListener?.onFocusChange(
            binding.root,
            binding.root.isFocused
        )
    }
}
