/*
 * Passes each emitted collection of channels, unchanged, to the channels adapter's submit method.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

internal class SimpleEpgFragmentChannelsObserver(
    private val channelsAdapter: RecyclerViewAdapter,
) : (Iterable<*>) -> Unit {
    override fun invoke(channels: Iterable<*>) = channelsAdapter.submit(channels)
}
