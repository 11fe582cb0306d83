/*
 * Builds a fresh channel presenter on each call, tied to the fragment's view lifecycle owner and
 * with one view-click callback made from the fragment.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvChannelPresenterFactory(private val fragment: SearchFragment) : () -> ItemPresenter {

    override fun invoke(): ItemPresenter = TvChannelDataBindingBuilder()
        .setLifecycleOwner(fragment.viewLifecycleOwner)
        .setOnItemViewClickListener(property = TvChannelPresenterProperty, callback = TvChannelPresenterClick(fragment))
        .build()
}
