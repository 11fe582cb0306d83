/*
 * Property delegate that, after each assignment, rebuilds the view model's circular over the new
 * channel list. The circular starts at the channel whose id equals currentStationId, or at index 0
 * when none matches.
 */
package com.belvofen.webtv.client.modern.model.radio

import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.modern.util.Circular

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class StationListObservable(
    initialValue: Any?, private val viewModel: RadioStationPlaybackViewModel
) : ObservableProperty<Any?>(initialValue) {
    @Suppress("UNCHECKED_CAST")
    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        // A value that is not a list fails this cast.
        val channels = newValue as List<RadioChannel>
        val index = channels.indexOfFirst { it.id == viewModel.currentStationId.value }
        viewModel.circular = if (index >= 0) Circular.create(channels, index)
        else Circular.create(channels, 0)
    }
}
