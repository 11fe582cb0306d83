/*
 * Pushes new rows to the adapter, updates the screen background and moves focus to the content.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.ui.viewmodel.TvShowDetailsViewModel
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

internal class ViewCreatedRowsListener(
    private val adapter: RecyclerViewAdapter,
    private val fragment: TvShowDetailsFragment
) : (List<Any>) -> Unit {
    override fun invoke(rows: List<Any>) {
        adapter.submit(rows)

        // Takes the first DetailsRow's first background path; with no such row, show or background
        // the value becomes null.
        fragment.binding.backgroundUrl = rows
            .filterIsInstance<TvShowDetailsViewModel.DetailsRow>()
            .firstOrNull()
            ?.tvShow
            ?.backgrounds
            ?.firstOrNull()
            ?.path
        fragment.binding.content.requestFocus()
    }
}
