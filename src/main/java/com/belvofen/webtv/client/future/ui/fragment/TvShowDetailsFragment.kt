/*
 * Shows a TV show's detail screen as one list with up to three kinds of rows: a details row, a row
 * of seasons and a row of related shows, each drawn by its own presenter inside a single
 * RecyclerViewAdapter. onCreate passes the show id from the navigation arguments to
 * TvShowDetailsViewModel and observes its screen state and its episode and trailer play events.
 * onViewCreated attaches the adapter and refills it from the model's rows. Clicking a season or a
 * related show, or receiving a play event, leads to another destination through navigateSafe.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.databinding.FragmentFutureDetailsBinding
import com.belvofen.webtv.client.databinding.ViewFutureTvShowSeasonBinding
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.databinding.ViewFutureTvShowDetailsBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.ui.viewmodel.TvShowDetailsViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.simple.util.postRequestFocus

class TvShowDetailsFragment : MultiStateFragment<FragmentFutureDetailsBinding>() {

    private val model: TvShowDetailsViewModel by viewModels()
    internal val args by navArgs<TvShowDetailsFragmentArgs>()

    /**
     * Each time a details row binding is created, a focus request for its play button is posted.
     */
    private val detailsPresenter by lazy {
        ItemPresenter.builder<TvShowDetailsViewModel.DetailsRow, ViewFutureTvShowDetailsBinding>()
            .onBindingCreated {
                it.play.postRequestFocus()
            }
            .setLifecycleOwner(this)
            .build()
    }
    /**
     * A clicked season opens season details using both its parent show's id and its own id.
     */
    private val seasonPresenter by lazy {
        ItemPresenter.builder<TvShowSeason, ViewFutureTvShowSeasonBinding>()
            .setLifecycleOwner(this)
            .setOnItemClickListener { _, season, _ ->
                findNavController().navigateSafe(
                    TvShowDetailsFragmentDirections.actionTvShowDetailsToSeasonDetails(season.parent.id, season.id)
                )
            }
            .build()
    }
    private val seasonsRowPresenter by lazy {
        Row.newPresenter<TvShowDetailsViewModel.SeasonsRow>(requireContext(), seasonPresenter)
    }
    /**
     * A clicked related show opens another instance of this same details destination for that
     * show's id.
     */
    private val tvShowPresenter by lazy {
        ItemPresenter.builder<TvShow, ViewFutureMovieBinding>()
            .setLifecycleOwner(this)
            .setOnItemClickListener { _, tvShow, _ ->
                findNavController().navigateSafe(
                    TvShowDetailsFragmentDirections.actionTvShowDetailsToTvShowDetails(tvShow.id)
                )
            }
            .build()
    }
    private val tvShowsRowPresenter by lazy {
        Row.newPresenter<TvShowDetailsViewModel.RelatedTvShowsRow>(requireContext(), tvShowPresenter)
    }

    override fun onResume() {
        super.onResume()
        // Move focus to the content list if nothing inside the view got it
        view?.postDelayed(300L) {
            // This runs 300 ms after resume, and the list takes focus only if the view still holds
            // none at that point.
            if (!hasFocus()) {
                binding.content.requestFocus()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The state is forced non-null with !!, so a null value would throw here instead of
        // reaching setState.
        observe(model.state) { setState(it!!) }

        model.setTvShowId(args.tvShowId)

        // Episode playback needs three ids: the show (the episode's grandparent), the season (its
        // parent) and the episode itself.
        observe(model.playEpisodeEvent) { episode ->
            findNavController().navigateSafe(
                TvShowDetailsFragmentDirections.actionTvShowDetailsToTvShowEpisodePlayback(
                    episode.parent.parent.id,
                    episode.parent.id,
                    episode.id
                )
            )
        }
        // The trailer route is built from the show id in the navigation arguments, with 0 as its
        // second argument.
        observe(model.playTrailerEvent) { clip ->
            findNavController().navigateSafe(
                TvShowDetailsFragmentDirections.actionTvShowDetailsToTvShowTrailerPlayback(
                    args.tvShowId,
                    0
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The three lazy presenters are first built here, once the fragment is attached and
        // requireContext can succeed.
        val adapter = RecyclerViewAdapter(
            requireContext(),
            detailsPresenter,
            seasonsRowPresenter,
            tvShowsRowPresenter
        )
        binding.content.adapter = adapter

        // Each emission of rows is handed whole to submit, which sets what the list shows.
        observe(model.rows) { rows ->
            adapter.submit(rows)
        }
    }
}
