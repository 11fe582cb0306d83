/*
 * Passes every items iterable it receives straight to adapter.submit, without filtering or
 * copying.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

private class OnCreatePlaybackViewSubmit(
    private val adapter: RecyclerViewAdapter
) : (Iterable<Any?>) -> Unit {
    override fun invoke(items: Iterable<Any?>) {
        adapter.submit(items)
    }
}
