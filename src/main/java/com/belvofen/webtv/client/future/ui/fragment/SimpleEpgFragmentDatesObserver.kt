/*
 * Passes each emitted collection of dates, unchanged, to the dates adapter's submit method.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

internal class SimpleEpgFragmentDatesObserver(
    private val datesAdapter: RecyclerViewAdapter,
) : (Iterable<*>) -> Unit {
    override fun invoke(dates: Iterable<*>) = datesAdapter.submit(dates)
}
