/*
 * Turns a pair of search state and a string into the rows shown by the fragment's row adapter. A
 * non-blank string clears the rows whatever the state. Otherwise errors and empty results clear
 * the rows, loading keeps the current ones, and found results become up to three rows.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.ui.viewmodel.SearchViewModel
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

internal class SearchResultsCollector(
    private val rowAdapter: RecyclerViewAdapter,
    private val fragment: SearchFragment,
) : (Pair<SearchViewModel.SearchState, String>) -> Unit {
    override fun invoke(pair: Pair<SearchViewModel.SearchState, String>) {
        if (pair.second.isNotBlank()) {
            rowAdapter.submit(null)
            return
        }
        when (val state = pair.first) {
            is SearchViewModel.SearchState.Error -> rowAdapter.submit(null)
            is SearchViewModel.SearchState.Loading -> return
            is SearchViewModel.SearchState.ResultsFound -> {
                // Only non-empty groups get a row, in channel, movie, TV show order; for example,
                // no channels and two movies gives just a movies row.
                rowAdapter.submit(listOfNotNull(
                    if (state.channels.isEmpty()) null else SearchFragment.ChannelsRow(fragment.requireContext(), state.channels),
                    if (state.movies.isEmpty()) null else SearchFragment.MoviesRow(fragment.requireContext(), state.movies),
                    if (state.tvShows.isEmpty()) null else SearchFragment.TvShowsRow(fragment.requireContext(), state.tvShows),
                ))
            }
            is SearchViewModel.SearchState.Empty -> rowAdapter.submit(null)
        }
    }
}
