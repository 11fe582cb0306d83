/*
 * Supplies paged TV show lists to a positional data source by asking the repository for one sorted
 * page per load.
 */
package com.belvofen.webtv.client.repository.ds.tvshows

import android.content.Context

import androidx.paging.PositionalDataSource

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.ds.BaseDataSourceFactory

import io.reactivex.Single

class TvShowsDataSourceFactory(context: Context, private val sort: String? = null) : BaseDataSourceFactory<TvShow>() {

    private val repository = TvShowsRepository.getInstance(context)

    /**
     * firstOrError takes only the first emission of the repository stream, and an empty stream
     * becomes an error.
     */
    override fun getInitialData(params: PositionalDataSource.LoadInitialParams): Single<List<TvShow>> =
            repository.getTvShowsSorted(sort, params.requestedLoadSize, params.requestedStartPosition).firstOrError()

    /**
     * Later ranges pass their own size and start, e.g. loadSize 20 with startPosition 40.
     */
    override fun getPagedData(params: PositionalDataSource.LoadRangeParams): Single<List<TvShow>> =
            repository.getTvShowsSorted(sort, params.loadSize, params.startPosition).firstOrError()

}
