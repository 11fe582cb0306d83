/*
 * Shows one playlist of TV shows as a leanback vertical grid, using the adapter held by
 * TvShowsPlaylistViewModel. The playlist comes from the arguments written by create and is passed
 * to the model in onCreate. The model's state stream then switches the view to its empty or error
 * screen. Selecting an item near the end of the adapter asks the model for more items and changes
 * the background, clicking a TvShow opens its details, and once the view exists focus moves to the
 * first card.
 */
package com.belvofen.webtv.client.modern.ui.fragment.tv_shows

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.VerticalGridView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.model.tv_shows.TvShowsPlaylistViewModel
import com.belvofen.webtv.client.modern.ui.fragment.SearchFragment
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.modern.util.indexOf
import com.belvofen.webtv.client.modern.util.ui.MultiStateVerticalGridFragment
import com.belvofen.webtv.client.simple.util.viewModel
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.toLiveData

class TvShowsCatalogPlaylistFragment : MultiStateVerticalGridFragment(TvShowsPlaylistViewModel.COLUMN_COUNT),
    OnItemViewClickedListener,
    OnItemViewSelectedListener {

    /**
     * Read once, on first use; falls back to AllPlaylist when there are no arguments or nothing
     * under "playlist" is a Playlist, so the model always receives a playlist.
     */
    private val playlist by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("playlist", Playlist::class.java)
            } else {
                it.getSerializable("playlist") as? Playlist
            }
        } ?: AllPlaylist()
    }

    private val model: TvShowsPlaylistViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // init playlist
        model.setPlaylist(playlist)

        // init ui
        adapter = model.adapter
        onItemViewClickedListener = this
        setOnItemViewSelectedListener(this)
        setOnSearchClickedListener {
            add(SearchFragment.create(SearchFragment.FIND_TV_SHOWS))
        }

        // events
        model.state
            .distinctUntilChanged()
            .toLiveData()
            .observe(this) {
                // distinctUntilChanged above stops a repeated equal state from showing the same
                // screen again; states other than empty and error leave the current view as it is.
                when (it) {
                    TvShowsPlaylistViewModel.EmptyState -> showEmpty()
                    is TvShowsPlaylistViewModel.ErrorState -> showError(it.error)
                    else -> Unit
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val grid: VerticalGridView = view.findViewById(R.id.browse_grid)!!

        // focus the first element, retrying until it is laid out
        grid.selectedPosition = 0
        view.post(object : Runnable {
            override fun run() {
                when (val card = grid.getChildAt(0)?.let { it as? ViewGroup }?.getChildAt(0)) {
                    // While the grid has not laid out its first row, or that row has no child yet,
                    // the runnable posts itself again every 300 ms with no limit on attempts.
                    null -> view.postDelayed(this, 300)
                    else -> card.postRequestFocus()
                }
            }
        })
    }

    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // load more items if last row reached
        with(adapter) {
            // The window covers the last columnCount + 1 positions: with 20 items and columnCount
            // 5 it is 14..19, so selecting any of those calls loadMore, and each further selection
            // inside the window calls it again.
            if (indexOf(item) in (size() - 1 - columnCount)..(size() - 1)) {
                model.loadMore()
            }
        }

        // update background
        if (item is VideoTitle) {
            // Only the title's first background is used; with none, loadBackground receives null.
            loadBackground(item.backgrounds.firstOrNull()?.path)
        }
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        if (item is TvShow) {
            add(TvShowDetailsFragment.create(item.id))
        }
    }

    override fun onCreateEmptyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.view_state_tv_shows_empty, container, false)!!

    /**
     * The error screen's retry action reloads through the model.
     */
    override fun onRetry() = model.onRefresh()

    companion object {

        // Stores the playlist under the same "playlist" key that the lazy playlist property reads
        // back.
        fun create(playlist: Playlist) = TvShowsCatalogPlaylistFragment().apply {
            arguments = bundleOf(
                "playlist" to playlist
            )
        }

    }

}
