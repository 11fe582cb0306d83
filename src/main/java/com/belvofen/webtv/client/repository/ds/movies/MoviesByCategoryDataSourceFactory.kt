/*
 * Paging source of one category's movies. The initial load and each later range load both call the
 * same repository query. The only difference is which paging parameters supply the size and the
 * start offset, and the category id is fixed for the factory's life.
 */
package com.belvofen.webtv.client.repository.ds.movies

import android.content.Context

import androidx.paging.PositionalDataSource

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.ds.BaseDataSourceFactory

import io.reactivex.Single

/**
 * Pages of one category's movies.
 */
class MoviesByCategoryDataSourceFactory(context: Context, private val categoryId: String) : BaseDataSourceFactory<VideoTitle>() {

    /**
     * The repository is looked up once per factory and reused for every page.
     */
    private val repository = MoviesRepository.getInstance(context)

    /**
     * The first page uses the requested size and start. A load of 60 from position 0 leaves the
     * next range to begin at 60.
     */
    override fun getInitialData(params: PositionalDataSource.LoadInitialParams): Single<List<VideoTitle>> =
            repository.getMoviesByCategory(params.requestedLoadSize, params.requestedStartPosition, categoryId)

    /**
     * Later pages use the range's own size and offset.
     */
    override fun getPagedData(params: PositionalDataSource.LoadRangeParams): Single<List<VideoTitle>> =
            repository.getMoviesByCategory(params.loadSize, params.startPosition, categoryId)
}
