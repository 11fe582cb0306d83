/*
 * Shows a TV-style browse screen whose side headers are playlists, with a grid of that playlist's
 * TV channels as each header's page. The outer fragment observes the catalog view model for the
 * playlist list and its loading state. It turns each playlist into a page row and registers a
 * factory that builds a grid fragment for the selected row. Each grid fragment reads its playlist
 * from its arguments and passes it to its own view model, then mirrors the channels and state into
 * the grid. Clicking a channel opens playback with the ids of every channel currently in the grid.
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
import androidx.leanback.widget.PageRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.modern.model.TvChannelsDetailedCatalogViewModel
import com.belvofen.webtv.client.modern.model.TvChannelsGridViewModel
import com.belvofen.webtv.client.modern.presenter.TvChannelPresenter
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.modern.util.diff.SimpleDiffCallback
import com.belvofen.webtv.client.modern.util.postDelayed
import com.belvofen.webtv.client.simple.util.replace
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.modern.util.toList
import com.belvofen.webtv.client.simple.util.viewModel
import com.belvofen.webtv.client.modern.util.ui.MultiStateBrowseFragment
import com.belvofen.webtv.client.modern.util.ui.MultiStateVerticalGridFragment
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.util.toLiveData
import java.util.concurrent.TimeUnit

class TvChannelsDetailedCatalogFragment : MultiStateBrowseFragment() {

    private val model: TvChannelsDetailedCatalogViewModel by viewModel()
    /**
     * Read lazily from the "playlist" argument. Android 13 and later use the typed getSerializable
     * overload, and older versions cast the untyped result. A missing bundle, missing key or value
     * of another type all fall back to AllPlaylist, so the property is never null.
     */
    private val playlist: Playlist by lazy {
        val args = arguments
        val value = when {
            args == null -> null
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> args.getSerializable("playlist", Playlist::class.java)
            else -> args.getSerializable("playlist") as? Playlist
        }
        value ?: AllPlaylist()
    }

    override val isPageRow = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rowsAdapter = ArrayObjectAdapter(ListRowPresenter(FocusHighlight.ZOOM_FACTOR_SMALL))
        adapter = rowsAdapter
        // Headers are enabled so each playlist appears as a selectable entry in the side list.
        headersState = BrowseSupportFragment.HEADERS_ENABLED

        model.state.toLiveData().observe(this) {
            when (it) {
                is TvChannelsDetailedCatalogViewModel.ErrorState -> showError(it.error, model::retry)
                TvChannelsDetailedCatalogViewModel.LoadingState -> showLoading()
                TvChannelsDetailedCatalogViewModel.ContentState -> showContent()
            }
        }

        model.playlists.toLiveData().observe(this) { playlists ->
            val rows = playlists.map { PlaylistRow(it, context ?: return@observe) }
            rowsAdapter.setItems(rows, SimpleDiffCallback)
        }
        // Select the requested playlist once the first non-empty list has arrived
        model.playlists.filter { it.isNotEmpty() }.take(1).delay(500, TimeUnit.MILLISECONDS).toLiveData().observe(this) {
            // This relies on Playlist equality. If the requested playlist is third in the list,
            // row 2 is selected. If it is absent, indexOf gives -1 and the first row is selected.
            val position = it.indexOf(playlist)
            if (position >= 0) {
                setSelectedPosition(position, false)
            } else {
                setSelectedPosition(0, false)
            }
        }

        // Every PlaylistRow header maps to a new channel grid built from the playlist carried by
        // that row.
        mainFragmentRegistry.registerFragment(PlaylistRow::class.java, object : BrowseSupportFragment.FragmentFactory<Fragment>() {
            override fun createFragment(rowObj: Any?): Fragment {
                val row = rowObj as PlaylistRow
                return TvChannelsGridFragment.create(row.playlist)
            }
        })
    }

    /**
     * The header title is resolved once from the context when the row is created.
     */
    class PlaylistRow(val playlist: Playlist, context: Context) : PageRow(HeaderItem(playlist.getTitle(context)))

    class TvChannelsGridFragment : MultiStateVerticalGridFragment(), OnItemViewClickedListener {

        private val model: TvChannelsGridViewModel by viewModel()
        private val playlist: Playlist by lazy {
            val args = arguments
            val value = when {
                args == null -> null
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> args.getSerializable("playlist", Playlist::class.java)
                else -> args.getSerializable("playlist") as? Playlist
            }
            value ?: AllPlaylist()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setSelectedPosition(0)
            // The title joins the playlist title and the tv_channels string with a space.
            title = "${playlist.getTitle(requireContext())} ${getString(R.string.tv_channels)}"
            val adapter = ArrayObjectAdapter(TvChannelPresenter())
            setOnSearchClickedListener {
                this@TvChannelsGridFragment.add(SearchFragment.create(SearchFragment.FIND_CHANNELS))
            }
            this.adapter = adapter
            setOnItemViewClickedListener(this)
            // Setting the playlist starts the channel load that feeds the channels and state
            // observed below.
            model.setPlaylist(playlist)
            model.channels.toLiveData().observe(this) {
                adapter.setItems(it, SimpleDiffCallback)
            }
            model.state.toLiveData().observe(this) {
                when (it) {
                    is TvChannelsGridViewModel.ErrorState -> showError(it.error)
                    TvChannelsGridViewModel.LoadingState -> showLoading()
                    TvChannelsGridViewModel.ContentState -> showContent()
                    TvChannelsGridViewModel.EmptyState -> showEmpty()
                }
            }
        }

        /**
         * Retry reloads by handing the same playlist to the view model again.
         */
        override fun onRetry() {
            model.setPlaylist(playlist)
        }

        override fun onCreateEmptyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            return inflater.inflate(R.layout.view_state_tv_channels_empty, container, false)
        }

        /**
         * Only TvChannel items react. The id list keeps adapter order, so for a grid of A, B and
         * C, clicking B passes B's id together with the ids of A, B and C.
         */
        override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
            if (item !is TvChannel) return
            val channelIds = adapter.toList().mapNotNull {
                (it as? TvChannel)?.id
            }
            // The grid is replaced by playback. context!! requires the fragment to be attached
            // when the click arrives.
            this@TvChannelsGridFragment.replace(TvChannelPlaybackFragment.create(item.id, playlist, playlist.getTitle(context!!), channelIds))
        }

        companion object {
            fun create(playlist: Playlist): TvChannelsGridFragment {
                val fragment = TvChannelsGridFragment()
                fragment.arguments = bundleOf("playlist" to playlist)
                // About half a second after creation, focus is requested on the grid's view. If
                // the view does not exist by then, nothing happens.
                postDelayed(500) {
                    fragment.view?.requestFocus()
                }
                return fragment
            }
        }
    }

    companion object {
        /**
         * With no argument, the catalog starts on the all-channels playlist.
         */
        fun create(playlist: Playlist = AllPlaylist()): TvChannelsDetailedCatalogFragment {
            val fragment = TvChannelsDetailedCatalogFragment()
            fragment.arguments = bundleOf("playlist" to playlist)
            return fragment
        }
    }
}
