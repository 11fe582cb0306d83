package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel

import io.reactivex.Observable

/**
 * Wraps receiver.filterChannelsByPgLevel as a function value returning an Observable of channels.
 */
internal class RadioChannelsPgFilter(
    private val receiver: RadioRepository
) : (List<RadioChannel>) -> Observable<List<RadioChannel>> {
    override fun invoke(channels: List<RadioChannel>) =
        receiver.filterChannelsByPgLevel(channels)
}
