/*
 * Paging source of one category's TV shows. Both loaders hit the same repository query with the
 * fixed category id. Unlike the movie factories, the id comes first here, followed by size and
 * offset.
 */
package com.belvofen.webtv.client.repository.ds.tvshows

import android.content.Context

import androidx.paging.PositionalDataSource

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.ds.BaseDataSourceFactory

import io.reactivex.Single

/**
 * Pages of one category's TV shows.
 */
class TvShowsByCategoryDataSourceFactory(context: Context, private val categoryId: String) : BaseDataSourceFactory<TvShow>() {

    /**
     * One repository lookup per factory, shared by both loaders.
     */
    private val repository = TvShowsRepository.getInstance(context)

    /**
     * The initial page takes the requested size and start; 50 from 0 asks for shows 0 to 49.
     */
    override fun getInitialData(params: PositionalDataSource.LoadInitialParams): Single<List<TvShow>> =
            repository.getTvShowsByCategory(categoryId, params.requestedLoadSize, params.requestedStartPosition)

    /**
     * Range loads pass the range's size and start to the same call.
     */
    override fun getPagedData(params: PositionalDataSource.LoadRangeParams): Single<List<TvShow>> =
            repository.getTvShowsByCategory(categoryId, params.loadSize, params.startPosition)
}
