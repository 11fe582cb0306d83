/*
 * Paging source over the whole movie list. Both loaders call getMovies with the same optional
 * sort, so every page is fetched in one consistent order.
 */
package com.belvofen.webtv.client.repository.ds.movies

import android.content.Context

import androidx.paging.PositionalDataSource

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.ds.BaseDataSourceFactory

import io.reactivex.Single

/**
 * Pages of all movies; a null sort takes the catalog sort from the config.
 */
class MoviesDataSourceFactory(context: Context, private val sort: String? = null) : BaseDataSourceFactory<VideoTitle>() {

    /**
     * Fetched once per factory and reused for every page load.
     */
    private val repository = MoviesRepository.getInstance(context)

    /**
     * The initial load passes the requested size and start. For example, 40 from position 0
     * returns the first 40 movies in the chosen sort.
     */
    override fun getInitialData(params: PositionalDataSource.LoadInitialParams): Single<List<VideoTitle>> =
            repository.getMovies(params.requestedLoadSize, params.requestedStartPosition, sort)

    /**
     * Range loads reuse the sort, so a page at offset 40 continues the same ordering.
     */
    override fun getPagedData(params: PositionalDataSource.LoadRangeParams): Single<List<VideoTitle>> =
            repository.getMovies(params.loadSize, params.startPosition, sort)
}
