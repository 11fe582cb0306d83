/*
 * Shows a movie's details and a related-movies row in one list, and sends its play actions to
 * playback screens. On creation it ties the view model's state to the fragment's state display,
 * gives the view model the movie id from the navigation arguments, and turns play and trailer
 * events into navigation. Once the view exists, it builds an adapter from two presenters that are
 * made lazily for each view. It then feeds the view model's rows into that adapter through a rows
 * callback.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.databinding.FragmentFutureDetailsBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.ui.viewmodel.MovieDetailsViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.viewLifecycleLazy

class MovieDetailsFragment : MultiStateFragment<FragmentFutureDetailsBinding>() {
    val model: MovieDetailsViewModel by viewModels()
    private val args: MovieDetailsFragmentArgs by navArgs()

    /**
     * Its builder reads viewLifecycleOwner, so first access must come after the view exists.
     */
    private val detailsPresenter: ItemPresenter by viewLifecycleLazy {
        MovieDetailsDataBindingBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .build()
    }
    /**
     * Clicks on movie items go to MovieItemNavigator, which receives this fragment.
     */
    private val moviePresenter: ItemPresenter by viewLifecycleLazy {
        // cached presenter, one per view
        MoviePresenterBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(
                MovieItemNavigator(this)
            )
            .build()
    }
    /**
     * Wraps moviePresenter, so items in the related row share its click handling; it is built once
     * for each view and then reused.
     */
    private val relatedRowPresenter: ItemPresenter by viewLifecycleLazy {
        // cached presenter, one per view
        Row.newPresenter<MovieDetailsViewModel.RelatedMoviesRow>(
            requireContext(),
            moviePresenter
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observe(
            model.state,
        ) { state ->
            setState(state)
        }

        model.movieId = args.movieId

        observe(model.onPlayMovieClick) { movie ->
            findNavController()
                .navigateSafe(
                    MovieDetailsFragmentDirections.actionMovieDetailsToMoviePlayback(
                        movie.id
                    )
                )
        }

        // The event's payload is unused: the id comes from the arguments, and a fixed 0 is passed
        // as the second argument.
        observe(model.onPlayTrailerClick) {
            findNavController()
                .navigateSafe(
                    MovieDetailsFragmentDirections.actionMovieDetailsToMovieTrailerPlayback(
                        args.movieId,
                        0
                    )
                )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = RecyclerViewAdapter(
            requireContext(),
            detailsPresenter,
            relatedRowPresenter
        )
        // The adapter is created for each view, matching the per-view presenters it holds.
        binding.content.adapter = adapter

        // Row updates reach the adapter through MovieDetailsRowsCallback, which also receives this
        // fragment.
        observe(
            model.rows,
            MovieDetailsRowsCallback(
                adapter,
                this
            )
        )
    }
}
