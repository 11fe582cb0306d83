/*
 * Handles a freshly loaded movie list by showing it in the adapter and preselecting its first
 * entry on the fragment.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import androidx.lifecycle.MutableLiveData

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

class MoviesLoadedHandler(
    private val adapter: RecyclerViewAdapter,
    private val fragment: MoviePlaybackFragment,
) : (List<VideoTitle>) -> Unit {
    override fun invoke(items: List<VideoTitle>) {
        adapter.submit(items)
        // An empty list posts null, which clears the selection.
        fragment.selectedMovie.postValue(items.firstOrNull())
    }
}
