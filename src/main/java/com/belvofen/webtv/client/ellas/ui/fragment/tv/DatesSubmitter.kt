/*
 * Wraps a RecyclerViewAdapter as a function that passes each PagedList of dates on to the
 * adapter's submit.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.paging.PagedList
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import java.util.Date

internal class DatesSubmitter(private val datesAdapter: RecyclerViewAdapter) : (PagedList<Date>) -> Unit {
    override fun invoke(list: PagedList<Date>) {
        datesAdapter.submit(list)
    }
}
