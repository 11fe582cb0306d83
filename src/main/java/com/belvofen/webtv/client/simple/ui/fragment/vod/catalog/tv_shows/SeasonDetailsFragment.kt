/*
 * Shows one season of a TV show. The view model loads the season from the show and season ids
 * stored in the fragment arguments. A single state stream then drives the loading, error and
 * content view, the header texts, the new-episode button and the episode list. The content
 * bindings share one copy of that stream, filtered to ContentState. Each state change schedules
 * focus onto the first episode or the retry button, and choosing an episode adds a playback
 * fragment.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.FragmentSeasonDetailsBinding
import com.belvofen.webtv.client.databinding.ViewStateErrorBinding
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.vod.catalog.tv_shows.SeasonDetailsViewModel
import com.belvofen.webtv.client.simple.presenter.EpisodePresenter
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.EpisodePlaybackFragment
import com.belvofen.webtv.client.simple.util.Debouncer
import com.belvofen.webtv.client.simple.util.KeyEventListener
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.requestFocusOnItem
import com.kennyc.view.MultiStateView
import org.koin.androidx.viewmodel.ext.android.viewModel

class SeasonDetailsFragment : ViewBindingFragment<FragmentSeasonDetailsBinding>(), KeyEventListener {

    companion object {

        /**
         * The argument keys must match the ones read by the tvShowId and seasonId getters below.
         */
        fun create(tvShowId: String, seasonId: String) = SeasonDetailsFragment().also {
            it.arguments = bundleOf(
                "tvShowId" to tvShowId,
                "seasonId" to seasonId
            )
        }
    }

    private val model: SeasonDetailsViewModel by viewModel()
    private var debouncer = Debouncer()
    /**
     * A missing argument becomes an empty string instead of null and is passed on as is.
     */
    private val tvShowId get() = arguments?.getString("tvShowId") ?: ""
    private val seasonId get() = arguments?.getString("seasonId") ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts here rather than in view creation, so rebuilding the view alone does not
        // start another load.
        model.setSeasonId(tvShowId, seasonId)
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = super.onCreateViewBinding(inflater, container, savedInstanceState).apply {
        // The error layout binding may be null, so every use of it below is null-safe.
        val errorBinding = stateView.getView(MultiStateView.ViewState.ERROR)
            ?.let(ViewStateErrorBinding::bind)
        // Only content states pass this filter, so the header and list bindings keep their last
        // content while the view shows loading or error.
        val contentState = model.state
            .filter { it is SeasonDetailsViewModel.ContentState }
            .cast(SeasonDetailsViewModel.ContentState::class.java)

        val focusOnItemRunnable = Runnable {
            episodes.requestFocusOnItem(0)
        }
        val focusOnRetryRunnable = Runnable {
            errorBinding?.retry?.postRequestFocus()
        }
        errorBinding?.retry?.setOnClickListener {
            model.setSeasonId(tvShowId, seasonId)
        }

        stateView.bind(model.state) { state ->
            viewState = state.viewState
            errorBinding?.message?.text = (state as? SeasonDetailsViewModel.ErrorState)
                ?.error
                ?.findMessage(context)
            // Both pending focus requests are cancelled first, so a quick series of states, such
            // as error then content within 300 ms, focuses only the latest one.
            removeCallbacks(focusOnItemRunnable)
            removeCallbacks(focusOnRetryRunnable)
            when (state) {
                is SeasonDetailsViewModel.ErrorState -> {
                    postDelayed(focusOnRetryRunnable, 300)
                }
                is SeasonDetailsViewModel.ContentState -> {
                    postDelayed(focusOnItemRunnable, 300)
                }
                else -> {
                    // Any state other than error or content, such as loading, drops focus.
                    clearFocus()
                }
            }
        }

        tvShowTitle.bind(contentState) {
            text = it.season.parent.title
        }

        seasonTitle.bind(contentState) {
            text = it.season.title
        }

        seasonYear.bind(contentState) {
            text = "(${it.season.year})"
        }

        // For example, a position of 3 shows the button, which scrolls the list to index 3, while
        // -1 hides it.
        newEpisode.bind(contentState) { content ->
            val position = content.season.newEpisodePosition
            // A negative position hides the button.
            isVisible = position >= 0
            setOnClickListener {
                episodes.smoothScrollToPosition(position)
            }
        }

        // openEpisode is passed to the presenter, which renders each episode in the list.
        episodes.bind(
            contentState.map { it.season.episodes },
            EpisodePresenter(false, ::openEpisode, {})
        )
    }

    private fun openEpisode(episode: TvShowEpisode) {
        // The playback screen gets the episode id together with the same season and show ids this
        // fragment received.
        activity?.add(EpisodePlaybackFragment.create(episode.id, seasonId, tvShowId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The debouncer is closed in onDestroy, so it lives as long as the fragment instance
        // rather than its view.
        debouncer.close()
    }
}
