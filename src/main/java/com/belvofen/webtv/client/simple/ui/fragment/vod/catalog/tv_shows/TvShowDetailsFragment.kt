/*
 * Shows one TV show's details, looked up by the "tvShowId" argument, and lets the user play or
 * resume an episode, toggle the favorite flag or open a season. The id goes to the view model in
 * onCreate and again on retry. The view model's state stream drives the screen: ContentState
 * values fill each view, ErrorState fills the error message, and viewState changes switch the
 * MultiStateView and schedule focus. Opening a season adds a SeasonDetailsFragment to the same
 * container, hides this fragment and pushes the change onto the back stack.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.databinding.FragmentTvShowDetailsBinding
import com.belvofen.webtv.client.databinding.ViewStateErrorBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.vod.catalog.tv_shows.TvShowDetailsViewModel
import com.belvofen.webtv.client.simple.presenter.SeasonPresenter
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.EpisodePlaybackFragment
import com.belvofen.webtv.client.simple.util.Debouncer
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.getImageDrawable
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.kennyc.view.MultiStateView
import org.koin.androidx.viewmodel.ext.android.viewModel

class TvShowDetailsFragment : Fragment() {
    private val model by viewModel<TvShowDetailsViewModel>()

    /**
     * Falls back to an empty string when there are no arguments or no such key, and the view model
     * still receives it.
     */
    private val tvShowId
        get() = arguments?.getString("tvShowId") ?: ""

    private val debouncer = Debouncer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model.setTvShowId(tvShowId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentTvShowDetailsBinding.inflate(inflater, container, false)
        // The error layout comes from the MultiStateView and may be null, so every later use of
        // errorStateBinding is null-safe.
        val errorStateBinding = binding.stateView.getView(MultiStateView.ViewState.ERROR)?.run {
            ViewStateErrorBinding.bind(this)
        }

        // Lets only ContentState values through, so content views keep their last values while
        // another state is shown.
        val contentState = model.state.filter { it is TvShowDetailsViewModel.ContentState }
            .cast(TvShowDetailsViewModel.ContentState::class.java)

        // Focus goes to the resume button when it is visible, otherwise to the favorite toggle.
        val setContentFocus = Runnable {
            if (binding.resumeEpisode.isVisible)
                binding.resumeEpisode.postRequestFocus()
            else
                binding.toggleFavorite.postRequestFocus()
        }
        val setErrorFocus = Runnable {
            errorStateBinding?.retry?.postRequestFocus()
        }

        errorStateBinding?.retry?.setOnClickListener {
            model.setTvShowId(tvShowId)
        }

        binding.poster.bind(contentState) {
            // firstOrNull gives null for an empty poster list, so the placeholder is loaded
            // instead.
            loadUrl(it.tvShow.posters.firstOrNull()?.path, R.drawable.ic_video_title_placeholder)
        }
        binding.title.bind(contentState) { text = it.tvShow.title }
        binding.seasonsCount.bind(contentState) {
            isGone = it.tvShow.seasons.isEmpty()
            // The count both picks the plural form and fills it in. For example, 3 seasons selects
            // the plural form for 3 with "3" inserted.
            text = context.resources.getQuantityString(
                R.plurals.seasons, it.tvShow.seasons.size, it.tvShow.seasons.size
            )
        }
        binding.year.bind(contentState) {
            // A year of 0 is treated as unknown and leaves the text empty, while 2019 becomes
            // "(2019)".
            text = if (it.tvShow.year == 0) null else "(${it.tvShow.year})"
        }
        binding.mpaaRating.bind(contentState) {
            val drawable = it.tvShow.mpaaRating?.getImageDrawable(context)
            setImageDrawable(drawable)
            isGone = drawable == null
        }
        binding.genres.bind(contentState) {
            text = it.genres.joinToString { genre -> genre.title }
        }
        binding.cast.bind(contentState) {
            // Cast entries without a name are dropped, and joinToString separates the rest with ",
            // ".
            text = it.tvShow.cast
                .mapNotNull { cast -> cast.name }
                .joinToString()
        }
        binding.plot.bind(contentState) { text = it.tvShow.plot }
        binding.toggleFavorite.setOnClickListener {
            model.toggleFavorite()
        }
        binding.toggleFavorite.bind(contentState) {
            // A click only calls toggleFavorite, and the label changes when the next ContentState
            // arrives.
            setText(if (it.isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites)
        }
        binding.resumeEpisode.bind(contentState) { state ->
            setText(
                context.getString(
                    if (state.resumeEpisodeFromStart) R.string.play_x else R.string.resume_x,
                    state.resumeEpisode?.title ?: ""
                )
            )
            isGone = state.resumeEpisode == null
            // The listener uses the state captured at bind time, so it plays that emission's
            // episode. The button is hidden when there is none.
            setOnClickListener {
                val episode = state.resumeEpisode ?: return@setOnClickListener
                // The season and show ids come from the episode's parent chain, not from tvShowId.
                val season = episode.parent
                val show = season.parent
                activity?.run {
                    add(EpisodePlaybackFragment.create(episode.id, season.id, show.id, true))
                }
            }
        }
        binding.seasons.bind(contentState.map { it.tvShow.seasons }, SeasonPresenter { openSeason(it) })
        errorStateBinding?.run {
            root.bind(model.state) {
                // Any state other than ErrorState sets the message to null.
                message.text = (it as? TvShowDetailsViewModel.ErrorState)?.error?.findMessage(context)
            }
        }
        binding.newSeasons.bind(contentState) {
            val newSeasonPosition = it.tvShow.newSeasonPosition
            // A negative position means there is no new season. Otherwise the button scrolls the
            // seasons list to that index.
            isVisible = newSeasonPosition >= 0
            setOnClickListener {
                binding.seasons.smoothScrollToPosition(newSeasonPosition)
            }
        }
        // Only viewState changes pass, so content updates such as a favorite toggle do not move
        // focus again. Both pending focus tasks are removed first, so only the one for the current
        // state runs, 300 ms later.
        binding.stateView.bind(model.state.distinctUntilChanged { it.viewState }) {
            viewState = it.viewState
            removeCallbacks(setContentFocus)
            removeCallbacks(setErrorFocus)
            when (it) {
                is TvShowDetailsViewModel.ErrorState -> postDelayed(setErrorFocus, 300L)
                is TvShowDetailsViewModel.ContentState -> postDelayed(setContentFocus, 300L)
            }
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        debouncer.close()
    }

    private fun openSeason(season: TvShowSeason) {
        // Looks up the fragment in the container given by this fragment's id, so the season screen
        // is added to the same container.
        val oldFragment = fragmentManager?.findFragmentById(id)
        fragmentManager?.beginTransaction()
            ?.also {
                if (oldFragment != null) it.hide(oldFragment)
            }
            ?.add(id, SeasonDetailsFragment.create(tvShowId, season.id))
            ?.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            ?.addToBackStack(null)
            ?.commit()
    }

    companion object {
        fun create(id: String) = TvShowDetailsFragment().apply {
            arguments = bundleOf("tvShowId" to id)
        }
    }
}
