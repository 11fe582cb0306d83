/*
 * Fills a mediator with episode and duration pairs whenever the episode source emits, reading the
 * duration live data's current value.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode

// Pairs each emitted episode with the latest duration, once a duration is present.
class EpisodeTagsPairWithLive(
    private val result: MediatorLiveData<Pair<TvShowEpisode?, Long>>,
    private val source: LiveData<TvShowEpisode?>,
    private val liveData: LiveData<Long>
) : (TvShowEpisode?) -> Unit {
    override fun invoke(episode: TvShowEpisode?) {
        runCatching {
            // Because runCatching is inline, this return exits invoke itself, so with no duration
            // yet the mediator is left untouched. A null episode is still paired.
            val value = liveData.value ?: return
            episode to value
        }
            .onSuccess { result.value = it }
    }
}
