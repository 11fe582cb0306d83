/*
 * Builds and binds the rows of an episode picker. Each row shows a poster, a numbered title and a
 * playing marker for the episode whose id equals the one given at construction. A click hands the
 * row's episode to the click callback.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.PresenterEpisodeSelectorItemBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.simple.util.ItemPresenter

class EpisodeSelectorPresenter(
    private val onClick: (TvShowEpisode) -> Unit,
    private val currentEpisodeId: String,
) : ItemPresenter<TvShowEpisode> {
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return PresenterEpisodeSelectorItemBinding
            .inflate(inflater, parent, false)
            .root
    }

    override fun onBindView(
        view: View,
        item: TvShowEpisode,
        position: Int,
        totalCount: Int
    ) {
        val binding = PresenterEpisodeSelectorItemBinding.bind(view)
        // INVISIBLE keeps the marker's space, so the row layout is the same for the current
        // episode and for every other one.
        binding.playing.visibility = if (item.id == currentEpisodeId) View.VISIBLE else View.INVISIBLE
        binding.poster.loadUrl(item.posters.firstOrNull()?.path, R.drawable.ic_season_placeholder)
        // Numbering comes from the list position and starts at one: position 0 shows "1. " before
        // the title.
        binding.title.text = "${position + 1}. ${item.title}"
        // The listener is replaced on every bind, so a recycled view always reports the episode
        // bound to it last.
        view.setOnClickListener { onClick.invoke(item) }
    }
}
