package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel

import io.reactivex.Observable

/**
 * Wraps repository.filterChannelsByPgLevel as a function value returning an Observable of channels.
 */
internal class RadioChannelsPgFilter(
    private val repository: RadioRepository
) : (List<RadioChannel>) -> Observable<List<RadioChannel>> {
    override fun invoke(channels: List<RadioChannel>) =
        repository.filterChannelsByPgLevel(channels)
}
