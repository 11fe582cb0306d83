/*
 * Produces a fresh TvChannel row presenter on each invoke, tied to the fragment's view lifecycle.
 * A long press on rootView goes to TvChannelFavoriteChecker, and a click goes to TvChannelPlayer.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvChannelPresenterProvider constructor(private val fragment: HomeFragment) :
    Function0<ItemPresenter> {
    /**
     * viewLifecycleOwner is read at invoke time, so this must run while the fragment has a view,
     * or Fragment throws IllegalStateException.
     */
    override fun invoke(): ItemPresenter {
        return TvChannelBindingBuilder()
            .setLifecycleOwner(lifecycleOwner = fragment.viewLifecycleOwner)
            .setOnItemViewLongClickListener(
                property = ViewFutureTvChannelBinding::rootView,
                callback = TvChannelFavoriteChecker(fragment = fragment)
            )
            .setOnItemViewClickListener(
                property = ViewFutureTvChannelBinding::rootView,
                callback = TvChannelPlayer(fragment = fragment)
            )
            .build()
    }
}
