/*
 * Click handler for radio channels in search results that navigates from the search screen to
 * radio playback for the clicked channel.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.ViewEllasRadioChannelBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class SearchRadioChannelClick(private val fragment: SearchFragment) :
    (ViewEllasRadioChannelBinding, RadioChannel, ItemInfo) -> Unit {
    override fun invoke(binding: ViewEllasRadioChannelBinding, radioChannel: RadioChannel, info: ItemInfo) {
        // Only the channel id is passed on; the binding and item info are unused.
        val action = SearchFragmentDirections.actionSearchToRadioPlayback(radioChannel.id)
        fragment.findNavController().navigateSafe(action)
    }
}
