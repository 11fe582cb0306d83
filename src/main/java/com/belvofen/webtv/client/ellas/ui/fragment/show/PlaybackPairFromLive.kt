/*
 * Fills a mediator with playback and flag pairs whenever the boolean source emits, taking the
 * playback source's current value.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.belvofen.webtv.client.ellas.viewmodel.show.TvShowEpisodePlaybackViewModel

class PlaybackPairFromLive(
    private val result: MediatorLiveData<Pair<TvShowEpisodePlaybackViewModel.Playback?, Boolean?>>,
    private val source: LiveData<TvShowEpisodePlaybackViewModel.Playback?>
) : (Boolean) -> Unit {
    override fun invoke(second: Boolean) {
        runCatching {
            // Until a playback exists, this inline return exits invoke and the mediator keeps its
            // previous value.
            val value = source.value ?: return
            value to second
        }
            .onSuccess { result.value = it }
    }
}
