/*
 * Shows a Leanback browse screen of radio channels, grouped into playlist rows supplied by a view
 * model. onCreate adds a placeholder row, wires the listeners and observes two streams. The first
 * switches the multi-state view between content, error and loading. The second writes one row per
 * playlist into the shared AdapterMap. Clicking a channel asks the model for that playlist's
 * stations and then opens playback; selecting an item updates the background.
 */
package com.belvofen.webtv.client.modern.ui.fragment.radio

import android.os.Bundle
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.modern.model.radio.RadioCatalogViewModel
import com.belvofen.webtv.client.modern.ui.fragment.MoviesCatalogFragment.AdapterMap
import com.belvofen.webtv.client.modern.ui.fragment.MoviesCatalogFragment.PlaylistRow
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.viewModel
import com.belvofen.webtv.client.modern.util.ui.MultiStateBrowseFragment
import com.belvofen.webtv.client.modern.ui.fragment.SearchFragment
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.util.toLiveData
import com.kennyc.view.MultiStateView

class RadioCatalogFragment : MultiStateBrowseFragment(MultiStateView.ViewState.LOADING),
    OnItemViewClickedListener,
    OnItemViewSelectedListener {
    companion object {

        /**
         * All four filter ids are passed to bundleOf under fixed keys, including any left null.
         */
        fun create(
            languageId: String? = null,
            genreId: String? = null,
            categoryId: String? = null,
            countryId: String? = null
        ) =
                RadioCatalogFragment().apply {
                    arguments = bundleOf(
                        "languageId" to languageId,
                        "genreId" to genreId,
                        "categoryId" to categoryId,
                        "countryId" to countryId,
                    )
                }
    }

    private val model: RadioCatalogViewModel by viewModel()
    /**
     * Holds the rows behind the browse adapter; the placeholder and the playlists observer both
     * write into it through setItems.
     */
    private val map = AdapterMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Placeholder row shown until the playlists arrive
        map.setItems(AllPlaylist(), HeaderItem(0L, ""), listOf(RadioChannel()))

        // The adapter is assigned after the placeholder is added, so the screen starts with one
        // row instead of an empty list.
        adapter = map.adapter

        headersState = BrowseSupportFragment.HEADERS_HIDDEN
        onItemViewClickedListener = this
        onItemViewSelectedListener = this
        title = getString(R.string.radio)
        setOnSearchClickedListener { add(SearchFragment.create(SearchFragment.FIND_RADIO)) }

        // In the error state, model::onRefresh is handed to showError as the retry action.
        model.state.toLiveData().observe(this) {
            when(it) {
                is RadioCatalogViewModel.ContentState -> showContent()
                is RadioCatalogViewModel.ErrorState -> showError(it.error, model::onRefresh)
                is RadioCatalogViewModel.LoadingState -> showLoading()
            }
        }

        // A null delivery throws because of the non-null assertion. Each header id comes from the
        // pair's position, so the third playlist gets header id 2. If the fragment has no context,
        // return@observe drops the remaining rows of that delivery.
        model.playlists.toLiveData().observe(this) {
            it!!.toList().forEachIndexed { i, (playlist, items) ->
                map.setItems(
                    playlist,
                    HeaderItem(i.toLong(), playlist.getTitle(context ?: return@observe)),
                    items
                )

                // This block runs only while nothing is selected. The placeholder row is
                // selected before any delivery, so the search listener is set in onCreate.
                if (selectedPosition < 0) {
                    setSelectedPosition(0, false)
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
        // Clicks on rows that are not ListRows are ignored, and rows that are not PlaylistRows
        // fall back to AllPlaylist.
        val listRow = (row as? ListRow) ?: return
        val playlist = (row as? PlaylistRow)?.playlist ?: AllPlaylist()

        if (item is RadioChannel) {
            // Playback is added only once the callback delivers the stations. The channel id list
            // follows the order of the items, and the row's header name is passed as the category.
            model.getRadioStations(playlist) { items ->
                val id = item.id
                val categoryName = listRow.headerItem.name
                val channelIds = items.map { it.id }

                add(
                    RadioStationPlaybackFragment.create(
                        id,
                        playlist,
                        categoryName,
                        channelIds
                    )
                )
            }
        }
    }

    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        if (item is RadioChannel)
            // Only the first background's path is used. Because let runs on a null path too, a
            // channel without backgrounds clears the background, just like a non-channel item.
            item.backgrounds.firstOrNull()?.path.let { loadBackground(it) }
        else
            loadBackground(null)
    }

}
