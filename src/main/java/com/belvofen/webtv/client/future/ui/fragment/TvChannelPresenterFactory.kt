/*
 * Supplies, on each call, a new presenter for TvChannel cards bound through
 * ViewFutureTvChannelBinding, whose root-view clicks go to a TvChannelNavigator for the same
 * fragment.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvChannelPresenterFactory(private val fragment: FavoritesCatalogFragment) : () -> ItemPresenter {
    override fun invoke(): ItemPresenter {
        // Reads viewLifecycleOwner at call time, so invoke only while the fragment's view exists,
        // since Android throws otherwise.
        return ItemPresenter.builder<TvChannel, ViewFutureTvChannelBinding>()
            .setLifecycleOwner(fragment.viewLifecycleOwner)
            .setOnItemViewClickListener(ViewFutureTvChannelBinding::rootView, TvChannelNavigator(fragment))
            .build()
    }
}
