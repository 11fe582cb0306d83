/*
 * Switches the playback screen into or out of its finishing mode when it is invoked with a flag.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import androidx.recyclerview.widget.RecyclerView

import com.belvofen.webtv.client.databinding.ViewPlaybackFinishingFutureBinding
import com.belvofen.webtv.client.simple.util.postRequestFocus

class FinishingStateHandler(
    private val binding: ViewPlaybackFinishingFutureBinding,
    private val fragment: MoviePlaybackFragment,
) : (Boolean) -> Unit {
    override fun invoke(isFinishing: Boolean) {
        binding.surface.isFocusable = !isFinishing
        fragment.setAreControlsEnabled(!isFinishing)
        // This runs after the surface has stopped being focusable and the controls are off, so the
        // recommendations row is left to take focus.
        if (isFinishing) binding.recommendedMovies.postRequestFocus()
    }
}
