/*
 * Fills a mediator with playback and flag pairs whenever the playback source emits, using the
 * boolean live data's latest value.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.belvofen.webtv.client.ellas.viewmodel.show.TvShowEpisodePlaybackViewModel

class PlaybackPairWithLive(
    private val result: MediatorLiveData<Pair<TvShowEpisodePlaybackViewModel.Playback?, Boolean?>>,
    private val source: LiveData<TvShowEpisodePlaybackViewModel.Playback?>,
    private val liveData: LiveData<Boolean>
) : (TvShowEpisodePlaybackViewModel.Playback?) -> Unit {
    override fun invoke(playback: TvShowEpisodePlaybackViewModel.Playback?) {
        runCatching {
            // With no flag yet, the return exits invoke without touching the mediator. Once a flag
            // exists, a null playback is still paired.
            val value = liveData.value ?: return
            playback to value
        }
            .onSuccess { result.value = it }
    }
}
