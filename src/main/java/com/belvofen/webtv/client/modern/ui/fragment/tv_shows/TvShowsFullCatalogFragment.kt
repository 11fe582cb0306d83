/*
 * Hosts a leanback browse screen with headers hidden, where each playlist from
 * TvShowsFullCatalogViewModel becomes a PageRow whose page is a TvShowsCatalogPlaylistFragment.
 * onCreate shows loading, registers the factory for PlaylistRow before binding the row adapter,
 * and then follows the model state. Content replaces the rows through a diff, selects the row of
 * the playlist from the arguments and shows content, while loading and error states switch the
 * screen to match.
 */
package com.belvofen.webtv.client.modern.ui.fragment.tv_shows

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.PageRow
import com.belvofen.webtv.client.modern.model.tv_shows.TvShowsFullCatalogViewModel
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.modern.util.ui.MultiStateBrowseFragment
import com.belvofen.webtv.client.simple.util.viewModel
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.modern.util.diff.SimpleDiffCallback

class TvShowsFullCatalogFragment : MultiStateBrowseFragment() {

    private val model: TvShowsFullCatalogViewModel by viewModel()

    /**
     * Unlike the grid fragment, the Android 13+ path reads any Serializable and then casts, so a
     * value that is not a Playlist also falls back to AllPlaylist.
     */
    private val playlist by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("playlist", java.io.Serializable::class.java) as? Playlist
            } else {
                it.getSerializable("playlist") as? Playlist
            }
        } ?: AllPlaylist()
    }

    private val factory = object : BrowseSupportFragment.FragmentFactory<Fragment>() {
        // The registry calls this only for PlaylistRow, as registered in onCreate; each page takes
        // the row header's name as its title.
        override fun createFragment(rowObj: Any?): Fragment = (rowObj as PlaylistRow).let { row ->
            TvShowsCatalogPlaylistFragment.create(row.playlist).apply {
                title = row.headerItem.name
            }
        }
    }

    override val isPageRow = true

    class PlaylistRow(val playlist: Playlist, header: HeaderItem) : PageRow(header)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLoading()

        /**
         * Registered before the adapter is set, so the registry can build a page for each
         * PlaylistRow once rows are shown.
         */
        mainFragmentRegistry.registerFragment(PlaylistRow::class.java, factory)
        headersState = BrowseSupportFragment.HEADERS_HIDDEN

        val adapter = ArrayObjectAdapter(ListRowPresenter(FocusHighlight.ZOOM_FACTOR_SMALL)).also {
            setAdapter(it)
        }

        model.state
            .distinctUntilChanged()
            .toLiveData()
            .observe(this) {
                when (it) {
                    is TvShowsFullCatalogViewModel.ContentState -> {
                        adapter.setItems(
                            it.playlists.map { PlaylistRow(it, HeaderItem(it.getTitle(context!!))) },
                            SimpleDiffCallback
                        )
                        // Matching uses Playlist equality: with playlists [All, Drama, Comedy] and
                        // Comedy in the arguments, the row at 2 is selected without animation; a
                        // playlist not in the list gives -1 and leaves the selection unchanged.
                        it.playlists.indexOf(playlist).takeIf { it >= 0 }?.let { position ->
                            setSelectedPosition(position, false)
                        }
                        showContent()
                    }
                    is TvShowsFullCatalogViewModel.LoadingState -> showLoading()
                    is TvShowsFullCatalogViewModel.ErrorState -> showError(it.error, model::onRefresh)
                }
            }
    }

    companion object {
        /**
         * Stores the playlist under the "playlist" key, which the lazy playlist property reads to
         * choose the row selected at first.
         */
        fun create(playlist: Playlist) = TvShowsFullCatalogFragment().apply {
            arguments = bundleOf("playlist" to playlist)
        }
    }

}
