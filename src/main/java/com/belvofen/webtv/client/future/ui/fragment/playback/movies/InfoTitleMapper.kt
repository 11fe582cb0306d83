/*
 * Maps the fragment's duration LiveData so that each emitted duration is paired with the given
 * title, which gives the input InfoTextFormatter takes.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle

internal class InfoTitleMapper(private val fragment: MoviePlaybackFragment) :
    (VideoTitle) -> LiveData<Pair<VideoTitle, Long>> {

    override fun invoke(title: VideoTitle) = fragment.run {
        durationLiveData.map { title to it }
    }
}
