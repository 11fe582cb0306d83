/*
 * Shows the movie library as a leanback browse screen with one horizontal row per playlist. The
 * view model's state flow switches the screen between content, loading and error views, and its
 * playlists flow fills the rows through AdapterMap. Selecting an item changes the background
 * image, and clicking an item opens either a movie's details or a grid for the whole playlist.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.os.Bundle
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.SparseArrayObjectAdapter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.model.MoviesCatalogViewModel
import com.belvofen.webtv.client.modern.model.MoviesCatalogViewModel.ContentState
import com.belvofen.webtv.client.modern.model.MoviesCatalogViewModel.ErrorState
import com.belvofen.webtv.client.modern.model.MoviesCatalogViewModel.LoadingState
import com.belvofen.webtv.client.modern.presenter.RadioStationPresenter
import com.belvofen.webtv.client.modern.presenter.TvChannelPresenter
import com.belvofen.webtv.client.modern.presenter.VideoTitlePresenter
import com.belvofen.webtv.client.modern.presenter.ViewAllPresenter
import com.belvofen.webtv.client.modern.presenter.ViewAllPresenter.ViewAllItem
import com.belvofen.webtv.client.modern.util.CompositePresenterSelector
import com.belvofen.webtv.client.modern.util.diff.SimpleDiffCallback
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.modern.util.ui.MultiStateBrowseFragment
import com.belvofen.webtv.client.modern.util.postDelayed
import com.belvofen.webtv.client.simple.util.viewModel
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.util.toLiveData
import com.kennyc.view.MultiStateView

class MoviesCatalogFragment : MultiStateBrowseFragment(MultiStateView.ViewState.LOADING),
    OnItemViewClickedListener, OnItemViewSelectedListener {

    /**
     * Keeps the playlist with its row, so a click on the row's view-all item can open that
     * playlist's grid.
     */
    class PlaylistRow(val playlist: Playlist, headerItem: HeaderItem, adapter: ObjectAdapter) : ListRow(headerItem, adapter)

    class AdapterMap {
        /**
         * Sub-adapters are kept by header id even after their row is removed, so a later update
         * for the same id diffs against the old items.
         */
        private val adapterMap = hashMapOf<Long, ArrayObjectAdapter>()
        /**
         * Rows are keyed by header id, so their order follows the ids rather than the order in
         * which they were set.
         */
        val adapter = SparseArrayObjectAdapter(ListRowPresenter(FocusHighlight.ZOOM_FACTOR_NONE).apply {
            shadowEnabled = false
            enableChildRoundedCorners(false)
        })

        fun setItems(playlist: Playlist, headerItem: HeaderItem, items: List<Any>) {
            // Creates each row's adapter on the first update for an id and reuses it after that.
            val subAdapter = adapterMap.getOrPut(headerItem.id) {
                ArrayObjectAdapter(CompositePresenterSelector(
                    VideoTitle::class to VideoTitlePresenter(),
                    RadioChannel::class to RadioStationPresenter(),
                    TvChannel::class to TvChannelPresenter(),
                    ViewAllItem::class to ViewAllPresenter()
                ))
            }

            // Diffs the new list against the current one, so only changed cards are rebound.
            subAdapter.setItems(items, SimpleDiffCallback)
            // Rows without items are removed from the catalog
            if (items.isEmpty()) adapter.clear(headerItem.id.toInt())
            else adapter.set(headerItem.id.toInt(), PlaylistRow(playlist, headerItem, subAdapter))
        }
    }

    private val model: MoviesCatalogViewModel by viewModel(true)
    private val map = AdapterMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.movie_library)
        onItemViewClickedListener = this
        onItemViewSelectedListener = this
        headersState = HEADERS_HIDDEN

        // The row adapter is attached before the observers below start filling it.
        adapter = map.adapter

        // An error passes onRefresh as the retry action.
        model.state.toLiveData().observe(this) {
            when (it) {
                ContentState -> showContent()
                LoadingState -> showLoading()
                is ErrorState -> showError(it.error, model::onRefresh)
            }
        }

        // Each entry's position becomes its header id and row key. For example, the third pair
        // gets id 2 and lands at key 2. If the context is gone, the whole update is dropped.
        model.playlists.toLiveData().observe(this) {
            it.toList().forEachIndexed { index, (playlist, items) ->
                map.setItems(playlist, HeaderItem(index.toLong(), playlist.getTitle(context ?: return@observe)), items)

                // This runs while no row is selected. It selects the first row without animation
                // and sets the search action 300 ms later.
                if (selectedPosition < 0) {
                    setSelectedPosition(0, false)
                    postDelayed(300) {
                        setOnSearchClickedListener {
                            add(SearchFragment.create(SearchFragment.FIND_MOVIES))
                        }
                    }
                }
            }
        }
    }

    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // When this flag is off, the background is also cleared for movies.
        val loadBackgrounds = resources.getBoolean(R.bool.load_movies_catalog_background)
        // A movie with an empty background list clears the background. Any other item does the
        // same.
        when (item) {
            is VideoTitle -> loadBackground(if (loadBackgrounds) item.backgrounds.firstOrNull()?.path else null)
            else -> loadBackground(null)
        }
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // Other item types do nothing. If the row is not a PlaylistRow, the grid gets a null
        // playlist.
        when (item) {
            is VideoTitle -> add(MovieDetailsFragment.create(item.id))
            ViewAllItem -> add(MoviesCatalogGridFragment.create((row as? PlaylistRow)?.playlist))
        }
    }
}
