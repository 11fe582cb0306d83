/*
 * Reacts to a playlist change by redrawing every playlist item, then shows one column and the
 * search bar for a search playlist, or five columns without it otherwise.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import androidx.core.view.isVisible
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import com.belvofen.webtv.client.simple.util.notifyAllItemsChanged

internal class PlaylistChangeHandler(
    private val playlistsAdapter: RecyclerViewAdapter,
    private val fragment: FavoritesCatalogFragment
) : Function1<Playlist, Unit> {
    override fun invoke(playlist: Playlist) {
        playlistsAdapter.notifyAllItemsChanged()

        with (fragment.binding) {
            val isInSearch = playlist is SearchPlaylist
            content.setNumColumns(if (isInSearch) 1 else 5)
            search.isVisible = isInSearch

            val searchQuery = (playlist as? SearchPlaylist)?.query.orEmpty()
            // A search playlist with an empty query gets the hint to type at least three
            // characters, while every other case, including a search with text, gets the
            // empty-search message.
            emptyView.setText(if (isInSearch && searchQuery.isEmpty()) R.string.type_at_least_3_characters_in_the_search_bar_to_get_related_results else R.string.empty_search)
        }
    }
}
