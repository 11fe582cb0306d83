/*
 * Function that forwards items to the receiver's ViewPagerAdapter.submit; a receiver of any other
 * type throws ClassCastException.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ViewPagerSubmitReference(private val receiver: Any) : (Iterable<Any>) -> Unit {
    override fun invoke(items: Iterable<Any>){
        (receiver as ViewPagerAdapter).submit(items)
    }
}
