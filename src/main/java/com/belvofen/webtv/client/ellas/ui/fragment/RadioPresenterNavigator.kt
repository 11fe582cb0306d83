/*
 * Action for a radio channel item in the favorites catalog. It ignores the binding and the item
 * info, and navigates from the fragment to radio playback for the selected channel.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.ViewEllasRadioChannelBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class RadioPresenterNavigator(
    private val fragment: FavoritesCatalogFragment,
) : Function3<ViewEllasRadioChannelBinding, RadioChannel, ItemInfo, Unit> {

    override fun invoke(
        binding: ViewEllasRadioChannelBinding,
        value: RadioChannel,
        itemInfo: ItemInfo,
    ) {
        // findNavController throws IllegalStateException when the fragment has no navigation
        // controller.
        fragment
            .findNavController()
            .navigateSafe(
                FavoritesCatalogFragmentDirections
                    .actionMyListToRadioPlayback(value.id)
            )
    }
}
