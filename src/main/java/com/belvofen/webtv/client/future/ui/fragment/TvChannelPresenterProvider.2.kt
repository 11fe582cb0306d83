/*
 * Each call builds a new TvChannel presenter, scoped to the fragment's view lifecycle, with a
 * click callback on channelViewProperty.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvChannelPresenterProvider(private val fragment: TvCatalogFragment) : () -> ItemPresenter {
    override fun invoke(): ItemPresenter = TvChannelBindingBuilder()
        .setLifecycleOwner(fragment.viewLifecycleOwner)
        .setOnItemViewClickListener(channelViewProperty, ItemViewClickCallback(fragment))
        .build()
}
