/*
 * Receives a new list of rows, hands it to the adapter and then asks the fragment's content view
 * to request focus through postRequestFocus.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.simple.util.postRequestFocus

internal class RowsUpdateListener(
    private val adapter: RecyclerViewAdapter,
    private val fragment: HomeFragment,
) : Function1<List<Row<*>>, Unit> {

    override fun invoke(rows: List<Row<*>>) {
        adapter.submit(rows)
        // Runs after submit, so focus is requested only once the new rows have been handed to the
        // adapter.
        fragment.binding.content.postRequestFocus()
    }
}
