/*
 * Adapts ViewPagerAdapter.submit to a plain function type, so items can be passed wherever an
 * (Iterable<Any>) -> Unit is expected.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter

internal class SubmitFunction(private val receiver: ViewPagerAdapter) : (Iterable<Any>) -> Unit {
    override fun invoke(items: Iterable<Any>) = receiver.submit(items)
}
