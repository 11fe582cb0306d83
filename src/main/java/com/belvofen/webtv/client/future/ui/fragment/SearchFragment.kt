/*
 * Shows search results as up to three titled rows (live TV channels, movies, TV shows) and opens a
 * playback or details screen when an item is clicked. onCreateView inflates the layout binding,
 * builds one adapter from three row presenters, each wrapping an item presenter, and ties the soft
 * keyboard to the search field's focus. It then observes the view model's search state joined with
 * its state message. Each time results are found, it submits a new list holding only the non-empty
 * categories.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBinding
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.FragmentFutureSearchBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.ui.viewmodel.SearchViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.simple.util.hideKeyboard
import com.belvofen.webtv.client.simple.util.plus
import com.belvofen.webtv.client.simple.util.showKeyboard

class SearchFragment : Fragment() {

    /**
     * viewModels() scopes the model to this fragment, not to its view, so the search state
     * outlives each recreated view.
     */
    val model: SearchViewModel by viewModels()
    /**
     * The presenters are read only once the fragment is creating its view. Those that depend on
     * the view lifecycle owner are built again for each view; the others once per fragment instance.
     */
    private val tvChannelPresenter by lazy {
        // Clicking a channel passes its id to the TV playback route. findNavController() runs only
        // at click time, not when the presenter is built.
        ItemPresenter.builder<TvChannel, ViewFutureTvChannelBinding>()
            .setOnItemClickListener { _, item, _ ->
                findNavController().navigate(SearchFragmentDirections.actionSearchToTvPlayback(item.id))
            }
            .build()
    }
    /**
     * Each read builds a new presenter. Reading it while no view exists throws, because
     * viewLifecycleOwner is then unavailable.
     */
    private val moviePresenter get() = run {
        ItemPresenter.builder<VideoTitle, ViewFutureMovieBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, item, _ ->
                findNavController().navigate(SearchFragmentDirections.actionSearchToMovieDetails(item.id))
            }
            .build()
    }
    /**
     * TV shows reuse the movie item binding and differ only in item type and in the details route
     * they open.
     */
    private val tvShowPresenter get() = run {
        ItemPresenter.builder<TvShow, ViewFutureMovieBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, item, _ ->
                findNavController().navigate(SearchFragmentDirections.actionSearchToTvShowDetails(item.id))
            }
            .build()
    }

    // Each row hosts a nested list rendered with the matching item presenter
    private val channelsRowPresenter by lazy {
        // Built on first read, which happens in onCreateView, so requireContext() runs after the
        // fragment is attached.
        Row.newPresenter<ChannelsRow>(requireContext(), tvChannelPresenter)
    }
    /**
     * A getter rather than lazy, so each read yields a new row presenter around a new movie
     * presenter tied to the current view. onCreateView reads it once per view.
     */
    private val moviesRowPresenter get() = run {
        Row.newPresenter<MoviesRow>(requireContext(), moviePresenter)
    }
    private val tvShowsRowPresenter get() = run {
        Row.newPresenter<TvShowsRow>(requireContext(), tvShowPresenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentFutureSearchBinding.inflate(inflater, container, false)
        .also {
            // Lets LiveData bound in the layout update only while this view is alive. The next
            // line exposes the fragment to layout expressions.
            it.lifecycleOwner = viewLifecycleOwner
            it.fragment = this
        }
        .apply {
            val adapter = RecyclerViewAdapter(
                requireContext(),
                channelsRowPresenter,
                moviesRowPresenter,
                tvShowsRowPresenter
            )
            searchResults.adapter = adapter
            // The keyboard follows focus: it is shown when the field gains focus and hidden when
            // it loses it.
            filter.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) filter.showKeyboard()
                else filter.hideKeyboard()
            }
            // Before the first draw, an empty field passes focus to the next view below it. A
            // screen with no query therefore opens without the keyboard, while a field that
            // already has text keeps its focus.
            filter.doOnPreDraw {
                if (filter.text.isNullOrEmpty()) it.focusSearch(View.FOCUS_DOWN)?.requestFocus()
            }

            // Observing with viewLifecycleOwner drops this observer when the view is destroyed.
            // The message value is ignored, so a message change only re-runs the same state check.
            model.searchState.plus(model.stateMessage)
                .observe(viewLifecycleOwner) { (state, _) ->
                    val data = state as? SearchViewModel.SearchState.ResultsFound ?: return@observe
                    adapter.submit(
                        buildList {
                            if (data.channels.isNotEmpty()) {
                                add(
                                    ChannelsRow(
                                        context = requireContext(),
                                        items = data.channels
                                    )
                                )
                            }

                            if (data.movies.isNotEmpty()) {
                                add(
                                    MoviesRow(
                                        context = requireContext(),
                                        items = data.movies
                                    )
                                )
                            }

                            if (data.tvShows.isNotEmpty()) {
                                add(
                                    TvShowsRow(
                                        context = requireContext(),
                                        items = data.tvShows
                                    )
                                )
                            }
                        }
                    )
                }
        }
        .root

    /**
     * The title is resolved from resources once, when the row is built.
     */
    class ChannelsRow(context: Context, override val items: List<TvChannel>) :
        Row<TvChannel>() {
        override val title: CharSequence = context.getText(R.string.live_tv_channels)
    }

    class MoviesRow(context: Context, override val items: List<VideoTitle>) :
        Row<VideoTitle>() {
        override val title: CharSequence = context.getText(R.string.movies)
    }

    class TvShowsRow(context: Context, override val items: List<TvShow>) :
        Row<TvShow>() {
        override val title: CharSequence = context.getText(R.string.tv_shows)
    }
}
