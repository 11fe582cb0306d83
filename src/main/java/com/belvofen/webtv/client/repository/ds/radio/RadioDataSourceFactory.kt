/*
 * Supplies paged radio channels, optionally sorted, to the base paging factory by forwarding each
 * load's position and size to the repository as skip and top.
 */
package com.belvofen.webtv.client.repository.ds.radio

import android.content.Context
import android.util.Log

import androidx.paging.PositionalDataSource

import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.repository.ds.BaseDataSourceFactory

import io.reactivex.Single

class RadioDataSourceFactory(context: Context, private val sort: String? = null) : BaseDataSourceFactory<RadioChannel>() {

    private val repository: RadioRepository

    init {
        repository = RadioRepository.getInstance(context)
    }

    override fun getInitialData(params: PositionalDataSource.LoadInitialParams): Single<List<RadioChannel>> {
        return repository.getRadioChannels(
                top = params.requestedLoadSize,
                skip = params.requestedStartPosition,
                sort = sort
        ).doOnSuccess { Log.d("RadioDataSourceFactory", "Got ${it.size} radio stations") }
    }

    override fun getPagedData(params: PositionalDataSource.LoadRangeParams): Single<List<RadioChannel>> {
        // Range loads use startPosition and loadSize, so a start of 30 with size 15 fetches
        // channels 30 to 44.
        return repository.getRadioChannels(
                top = params.loadSize,
                skip = params.startPosition,
                sort = sort
        )
    }
}
