/*
 * Turns a search state paired with a query string into the rows of a RecyclerViewAdapter owned by
 * a SearchFragment. Rows are built only when the query is blank. A non-blank query, an empty
 * result or an error all empty the adapter by submitting null.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.ellas.viewmodel.SearchViewModel
import com.belvofen.webtv.client.ellas.viewmodel.SearchViewModel.SearchState.Empty
import com.belvofen.webtv.client.ellas.viewmodel.SearchViewModel.SearchState.Error
import com.belvofen.webtv.client.ellas.viewmodel.SearchViewModel.SearchState.Loading
import com.belvofen.webtv.client.ellas.viewmodel.SearchViewModel.SearchState.ResultsFound
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

internal class SearchResultsHandler(
    private val adapter: RecyclerViewAdapter,
    private val fragment: SearchFragment,
) : (Pair<SearchViewModel.SearchState, String>) -> Unit {
    override fun invoke(result: Pair<SearchViewModel.SearchState, String>) {
        val (results, query) = result
        // A non-blank query clears the rows.
        if (query.isNotBlank()) return adapter.submit(null)
        // Loading leaves the current rows on screen. For found results, each non-empty list
        // becomes one row, in the fixed order channels, movies, TV shows, radio stations, and
        // empty lists are dropped. For example, no channels, three movies, no shows and two
        // stations submit two rows: movies, then radio. requireContext() throws if the fragment is
        // not attached.
        when (results) {
            is Loading -> {}
            is Empty,
            is Error -> adapter.submit(null)
            is ResultsFound -> adapter.submit(
                listOfNotNull(
                    results.channels.takeIf(List<*>::isNotEmpty)
                        ?.let { SearchFragment.ChannelsRow(fragment.requireContext(), it) },
                    results.movies.takeIf(List<*>::isNotEmpty)
                        ?.let { SearchFragment.MoviesRow(fragment.requireContext(), it) },
                    results.tvShows.takeIf(List<*>::isNotEmpty)
                        ?.let { SearchFragment.TvShowsRow(fragment.requireContext(), it) },
                    results.radioStations.takeIf(List<*>::isNotEmpty)
                        ?.let { SearchFragment.RadioChannelsRow(fragment.requireContext(), it) },
                )
            )
        }
    }
}
