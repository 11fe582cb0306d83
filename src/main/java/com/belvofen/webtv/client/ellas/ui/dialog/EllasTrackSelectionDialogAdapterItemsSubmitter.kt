/*
 * Wraps a RecyclerViewAdapter as a one-argument function that passes each incoming list, null
 * included, unchanged to the adapter's submit method.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

private class EllasTrackSelectionDialogAdapterItemsSubmitter(private val adapter: RecyclerViewAdapter) : Function1<Iterable<*>?, Unit>
{

    override fun invoke(iterable: Iterable<*>?)
    {
        adapter.submit(iterable)
    }

}
