/*
 * Shows one season of a TV show as a list of rows: the season's details, its episodes, the show's
 * other seasons and related shows, all supplied by SeasonDetailsViewModel. onCreate passes the
 * navigation arguments to the model and observes its screen state and play-episode events.
 * onViewCreated builds an adapter from one presenter per row type, then feeds the model's rows
 * into it. Picking an episode or a related show navigates away. Picking another season does not
 * navigate; it hands the new ids to the same model, and the model's rows fill this screen.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.databinding.FragmentFutureDetailsBinding
import com.belvofen.webtv.client.databinding.ViewFutureTvShowEpisodeBinding
import com.belvofen.webtv.client.databinding.ViewFutureTvShowSeasonBinding
import com.belvofen.webtv.client.databinding.ViewFutureSeasonDetailsBinding
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.simple.util.postRequestFocus

class SeasonDetailsFragment : MultiStateFragment<FragmentFutureDetailsBinding>() {
    private val model: SeasonDetailsViewModel by viewModels()
    private val args: SeasonDetailsFragmentArgs by navArgs()

    /**
     * Presenters are built on each access because they read viewLifecycleOwner or requireContext(),
     * which are only available once the view exists; onViewCreated builds them for every new view.
     */
    private val detailsPresenter get() = run {
        ItemPresenter.builder<SeasonDetailsViewModel.DetailsRow, ViewFutureSeasonDetailsBinding>()
            // Move focus to the play button as soon as the details view exists
            .onBindingCreated { it.play.postRequestFocus() }
            .setLifecycleOwner(viewLifecycleOwner)
            .build()
    }
    /**
     * The playback action takes three ids, read from the episode itself: its parent's parent gives
     * the show id, its parent gives the season id.
     */
    private val episodePresenter get() = run {
        ItemPresenter.builder<TvShowEpisode, ViewFutureTvShowEpisodeBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, episode, _ ->
                findNavController().navigateSafe(
                    SeasonDetailsFragmentDirections.actionSeasonDetailsToTvShowEpisodePlayback(
                        episode.parent.parent.id, episode.parent.id, episode.id
                    )
                )
            }
            .build()
    }
    /**
     * A season click calls setSeasonId with the season's parent id and its own id, the same call
     * onCreate makes from the navigation arguments.
     */
    private val seasonPresenter get() = run {
        ItemPresenter.builder<TvShowSeason, ViewFutureTvShowSeasonBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, season, _ ->
                model.setSeasonId(season.parent.id, season.id)
            }
            .build()
    }
    private val tvShowPresenter get() = run {
        ItemPresenter.builder<TvShow, ViewFutureMovieBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, tvShow, _ ->
                findNavController().navigateSafe(
                    SeasonDetailsFragmentDirections.actionSeasonDetailsToTvShowDetails(tvShow.id)
                )
            }
            .build()
    }
    /**
     * Each row presenter is bound by its type argument to one of the model's row classes and is
     * given the item presenter for that row's entries.
     */
    private val episodesRowPresenter get() = run {
        Row.newPresenter<SeasonDetailsViewModel.EpisodesRow>(requireContext(), episodePresenter)
    }
    private val seasonsRowPresenter get() = run {
        Row.newPresenter<SeasonDetailsViewModel.OtherSeasonsRow>(requireContext(), seasonPresenter)
    }
    private val relatedTvShowsRowPresenter get() = run {
        Row.newPresenter<SeasonDetailsViewModel.RelatedTvShowsRow>(requireContext(), tvShowPresenter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The state observer is registered before the model is told which season to load.
        observe(model.state) { state = it }
        model.setSeasonId(args.tvShowId, args.seasonId)
        // Play clicks arrive as episode events from the model rather than from a presenter. They
        // are routed to the same playback action as episode clicks, built from the same three ids.
        observe(model.onPlayEpisodeClick) {
            findNavController().navigateSafe(
                SeasonDetailsFragmentDirections.actionSeasonDetailsToTvShowEpisodePlayback(
                    it.parent.parent.id, it.parent.id, it.id
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is made for each view, so every view gets presenters and a rows observer
        // tied to its own viewLifecycleOwner.
        RecyclerViewAdapter(
            requireContext(),
            detailsPresenter,
            episodesRowPresenter,
            seasonsRowPresenter,
            relatedTvShowsRowPresenter
        ).also {
            binding.content.adapter = it
            // Each emission of rows is submitted whole. The adapter picks a presenter per row from
            // the four given above.
            observe(model.rows) { rows -> it.submit(rows) }
        }
    }
}
