/*
 * Hands every emitted item collection, unchanged, to the recycler adapter's submit method.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

internal class PlaybackListSubmitter(private val adapter: RecyclerViewAdapter) : (Iterable<*>) -> Unit {
    override fun invoke(items: Iterable<*>) {
        adapter.submit(items)
    }
}
