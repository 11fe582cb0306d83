/*
 * Observer for a season's detail list. It submits the list to the adapter, then takes the season
 * from the first DetailsRow in it. That season's background path, or else its parent's, becomes
 * the fragment's background URL.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

internal class SeasonsListObserver(
    private val adapter: RecyclerViewAdapter,
    private val fragment: SeasonDetailsFragment
) : (List<*>?) -> Unit {
    override fun invoke(list: List<*>?) {
        adapter.submit(list)
        // The list must not be null: the adapter accepts it, but the !! here then throws
        // NullPointerException. With no DetailsRow in the list, season is null and the background
        // URL is set to null.
        val season = list!!.filterIsInstance<SeasonDetailsViewModel.DetailsRow>().firstOrNull()?.season
        // Fall back to the parent show's background when the season has none
        fragment.binding.backgroundUrl =
                season?.backgrounds?.firstOrNull()?.path
                    ?: season?.parent?.backgrounds?.firstOrNull()?.path
    }
}
