package com.belvofen.webtv.client.ellas.ui.fragment.show

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode

// Pairs the latest episode with each emitted duration, once an episode is present.
class EpisodeTagsPairFromLive(
    private val result: MediatorLiveData<Pair<TvShowEpisode?, Long>>,
    private val source: LiveData<TvShowEpisode?>
) : (Long) -> Unit {
    /**
     * Unlike the episode side, a null episode here means nothing is emitted.
     */
    override fun invoke(duration: Long) {
        runCatching {
            // This return exits invoke, so the duration is dropped until an episode exists.
            val value = source.value ?: return
            value to duration
        }
            .onSuccess { result.value = it }
    }
}
