/*
 * Shows a browse screen whose pages are playlists, each page a grid of movie titles. The outer
 * fragment hides the headers, registers a factory that turns each PlaylistRow into a
 * MoviesGridFragment, and fills its row adapter from the view model's playlist stream. It also
 * switches between content, loading and error views as the model's state changes. On the first
 * playlist emission it selects the page that matches the playlist passed in its arguments. Each
 * grid page loads movies for its own playlist, asks for more as the selection nears the end, and
 * sets the background from the selected title.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.PageRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.VerticalGridView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.model.MoviesCatalogGridViewModel
import com.belvofen.webtv.client.modern.model.MoviesGridViewModel
import com.belvofen.webtv.client.modern.presenter.VideoTitlePresenter
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.modern.util.indexOf
import com.belvofen.webtv.client.simple.util.viewModel
import com.belvofen.webtv.client.modern.util.diff.SimpleDiffCallback
import com.belvofen.webtv.client.modern.util.ui.MultiStateBrowseFragment
import com.belvofen.webtv.client.modern.util.ui.MultiStateVerticalGridFragment
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.toLiveData
import java.util.concurrent.TimeUnit

class MoviesCatalogGridFragment : MultiStateBrowseFragment() {

    private val model: MoviesCatalogGridViewModel by viewModel()

    override val isPageRow: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = ArrayObjectAdapter(ListRowPresenter(FocusHighlight.ZOOM_FACTOR_SMALL))
        setHeadersState(BrowseSupportFragment.HEADERS_HIDDEN)
        // The factory is registered before the adapter is set, so any PlaylistRow the browse
        // fragment shows can be turned into a page fragment.
        mainFragmentRegistry.registerFragment(
            PlaylistRow::class.java,
            object : BrowseSupportFragment.FragmentFactory<Fragment>() {
                override fun createFragment(row: Any?): Fragment {
                    // The cast holds because this factory is registered only for PlaylistRow.
                    val playlist = (row as PlaylistRow).playlist
                    return MoviesGridFragment.create(playlist)
                }
            }
        )
        setAdapter(adapter)
        // Every emission replaces all rows with no diff callback. If the fragment has no context,
        // `return@observe` skips the whole update.
        model.playlists.toLiveData().observe(this) { playlists ->
            adapter.setItems(playlists!!.map { PlaylistRow(it, context ?: return@observe) }, null)
        }
        // Only the first emission is used, 200 ms late, so later playlist updates never move the
        // selection. For example, if the argument playlist is at index 2, page 2 is selected
        // without animation. A negative index leaves the default selection.
        model.playlists.take(1).delay(200, TimeUnit.MILLISECONDS).toLiveData().observe(this) { playlists ->
            val position = playlists?.indexOf(getPlaylist()) ?: -1
            if (position >= 0) {
                setSelectedPosition(position, false)
            }
        }
        // States other than these three are ignored.
        model.state.toLiveData().observe(this) { state ->
            when (state) {
                MoviesCatalogGridViewModel.ContentState -> showContent()
                MoviesCatalogGridViewModel.LoadingState -> showLoading()
                is MoviesCatalogGridViewModel.ErrorState -> showError(state.error, model::onRefresh)
                else -> Unit
            }
        }
    }

    /**
     * API 33 and later use the typed overload. Older versions cast, which gives null when the key
     * is missing or holds another type.
     */
    private fun getPlaylist(): Playlist? = arguments?.let { arguments ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getSerializable("playlist", Playlist::class.java)
        } else {
            arguments.getSerializable("playlist") as? Playlist
        }
    }

    companion object {
        /**
         * A null playlist is stored as is, and getPlaylist then returns null.
         */
        fun create(playlist: Playlist?): MoviesCatalogGridFragment = MoviesCatalogGridFragment().apply {
            arguments = bundleOf("playlist" to playlist)
        }
    }

    /**
     * The header title is resolved from the playlist at construction, which is why a Context is
     * required here.
     */
    class PlaylistRow(val playlist: Playlist, context: Context) : PageRow(HeaderItem(playlist.getTitle(context)))

    /**
     * One grid page that lists the movies of one playlist in MoviesGridViewModel.SPAN_COUNT
     * columns. It also handles clicks, load-more and backgrounds for that grid.
     */
    class MoviesGridFragment : MultiStateVerticalGridFragment(MoviesGridViewModel.SPAN_COUNT), OnItemViewClickedListener, OnItemViewSelectedListener {

        val model: MoviesGridViewModel by viewModel()

        /**
         * Reads the argument the same way as getPlaylist, but falls back to AllPlaylist when the
         * arguments or the key are missing.
         */
        private val playlist: Playlist by lazy {
            arguments?.let { arguments ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getSerializable("playlist", Playlist::class.java)
                } else {
                    arguments.getSerializable("playlist") as? Playlist
                }
            } ?: AllPlaylist()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val adapter = ArrayObjectAdapter(VideoTitlePresenter())
            setAdapter(adapter)
            // The title is formed as the playlist title, a space, then the localized movies
            // string.
            title = "${playlist.getTitle(requireContext())} ${getString(R.string.movies)}"

            onItemViewClickedListener = this
            setOnItemViewSelectedListener(this)
            setOnSearchClickedListener {
                add(SearchFragment.create(SearchFragment.FIND_MOVIES))
            }

            // The model gets the playlist before its streams are observed. onRetry calls the same
            // method to reload.
            model.setPlaylist(playlist)
            model.state.toLiveData().observe(this) { state ->
                when (state) {
                    MoviesGridViewModel.EmptyState -> showEmpty()
                    is MoviesGridViewModel.ErrorState -> showError(state.error)
                    else -> Unit
                }
            }
            // SimpleDiffCallback lets the adapter apply changes as a diff instead of rebuilding
            // the grid.
            model.movies.toLiveData().observe(this) { movies ->
                adapter.setItems(movies, SimpleDiffCallback)
            }
        }

        override fun onCreateEmptyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.view_state_movies_empty, container, false)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            val grid = view.findViewById<VerticalGridView>(R.id.browse_grid)!!
            grid.selectedPosition = 0

            // Focuses the first grid item once it is bound; until then, retries every 300 ms.
            view.post(object : Runnable {
                override fun run() {
                    // The view to focus is the first child of the grid's first child. If the grid
                    // has no child yet, or that child is not a ViewGroup, firstChild is null and
                    // the runnable re-posts itself.
                    val container = grid.getChildAt(0)
                    val firstChild: View? = (container as? ViewGroup)?.getChildAt(0)
                    if (firstChild != null) {
                        firstChild.postRequestFocus()
                    } else {
                        view.postDelayed(this, 300)
                    }
                }
            })
        }

        override fun onItemClicked(
            itemViewHolder: Presenter.ViewHolder?,
            item: Any?,
            rowViewHolder: RowPresenter.ViewHolder?,
            row: Row?
        ) {
            // Only VideoTitle items open details, by their id. Other items are ignored.
            if (item is VideoTitle) {
                add(MovieDetailsFragment.create(item.id))
            }
        }

        override fun onItemSelected(
            itemViewHolder: Presenter.ViewHolder?,
            item: Any?,
            rowViewHolder: RowPresenter.ViewHolder?,
            row: Row?
        ) {
            // Load-more fires when the selection is within columnCount of the last item. For
            // example, with 40 items and 5 columns, last is 39 and the threshold is 34, so
            // selecting positions 34 to 39 calls loadMore. It is called again for each selection
            // inside that range.
            val position = adapter.indexOf(item)
            val last = adapter.size() - 1
            val loadMoreThreshold = last - columnCount
            if (position in loadMoreThreshold..last) {
                model.loadMore()
            }

            // The first background path is used only when this resource flag is true and the item
            // is a VideoTitle with at least one background. Otherwise null is passed.
            val shouldFetch = resources.getBoolean(R.bool.load_movies_catalog_background)
            loadBackground(
                when (item) {
                    is VideoTitle -> if (shouldFetch) item.backgrounds.firstOrNull()?.path else null
                    else -> null
                }
            )
        }

        override fun onRetry() {
            model.setPlaylist(playlist)
        }

        companion object {
            /**
             * Unlike the outer create, this one takes a non-null playlist. The lazy fallback to
             * AllPlaylist covers only missing arguments.
             */
            fun create(playlist: Playlist): MoviesGridFragment = MoviesGridFragment().apply {
                arguments = bundleOf("playlist" to playlist)
            }
        }
    }
}
