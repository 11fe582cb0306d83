/*
 * Follows TvCatalogViewModel: state switches the loading, content and error views, and each
 * playlists value fills AdapterMap rows, one per playlist. A click finds its row's playlist; "view
 * all" opens the detailed catalogue, and a channel first gets the playlist's channels, then opens
 * playback with their ids. The search button is set up only after the first rows arrive.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.os.Bundle
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.modern.model.TvCatalogViewModel
import com.belvofen.webtv.client.modern.presenter.ViewAllPresenter.ViewAllItem
import com.belvofen.webtv.client.modern.ui.fragment.MoviesCatalogFragment.AdapterMap
import com.belvofen.webtv.client.modern.ui.fragment.MoviesCatalogFragment.PlaylistRow
import com.belvofen.webtv.client.modern.util.postDelayed
import com.belvofen.webtv.client.modern.util.ui.MultiStateBrowseFragment
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.util.add
import com.kennyc.view.MultiStateView

/**
 * The short TV catalogue: a row of up to ten channels per playlist (all, recent, popular,
 * favourites, then categories, genres, countries and languages), each with "view all" opening the
 * full catalogue at that playlist.
 */
class TvChannelsCatalogFragment : MultiStateBrowseFragment(MultiStateView.ViewState.LOADING),
    OnItemViewClickedListener {

    /**
     * Lazy, so the model is first made in onCreate, when the fragment can be used as a
     * ViewModelProvider owner.
     */
    private val model by lazy { ViewModelProvider(this).get(TvCatalogViewModel::class.java) }
    /**
     * Owns the adapter that onCreate gives the browse fragment; rows reach it only through
     * setItems.
     */
    private val map = AdapterMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = map.adapter
        headersState = BrowseSupportFragment.HEADERS_HIDDEN
        onItemViewClickedListener = this
        title = getString(R.string.tv_channels)

        // Observed with the fragment as owner, not the view; the error view's retry calls
        // model::onRefresh.
        model.state.observe(this) {
            when (it) {
                TvCatalogViewModel.LoadingState -> showLoading()
                TvCatalogViewModel.ContentState -> showContent()
                is TvCatalogViewModel.ErrorState -> showError(it.error, model::onRefresh)
            }
        }
        // A row's header id is its index in the list. Without a context, return@observe leaves the
        // whole callback, so the rows after it and the first-selection step are skipped.
        model.playlists.observe(this) { playlists ->
            playlists.toList().forEachIndexed { index, (playlist, items) ->
                map.setItems(playlist, HeaderItem(index.toLong(), playlist.getTitle(context ?: return@observe)), items)
            }
            // selectedPosition is below 0 only before anything is selected, so row 0 is picked on
            // the first list and later lists keep the selection.
            if (selectedPosition < 0) {
                setSelectedPosition(0, false)
                // The search button's listener is set 300 ms after the first rows arrive.
                postDelayed(300) {
                    setOnSearchClickedListener { add(SearchFragment.create(SearchFragment.FIND_CHANNELS)) }
                }
            }
        }
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // A click outside a PlaylistRow falls back to AllPlaylist.
        val playlist = (row as? PlaylistRow)?.playlist ?: AllPlaylist()
        // A channel click opens playback only once getTvChannels delivers the playlist's channels,
        // passing the row's header name and their ids.
        when (item) {
            ViewAllItem -> add(TvChannelsDetailedCatalogFragment.create(playlist))
            is TvChannel -> model.getTvChannels(playlist) { channels ->
                add(
                    TvChannelPlaybackFragment.create(
                        item.id,
                        playlist,
                        (row as? ListRow)?.headerItem?.name,
                        channels.map { it.id }
                    )
                )
            }
        }
    }

    companion object {
        fun create() = TvChannelsCatalogFragment()
    }
}
