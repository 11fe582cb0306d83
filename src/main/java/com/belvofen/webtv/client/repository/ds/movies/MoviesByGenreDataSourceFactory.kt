/*
 * Supplies paged movie titles for one genre to the base paging factory, optionally sorted by
 * orderBy. The initial load and later range loads both run the same repository query, turning the
 * paging position into skip and the load size into top.
 */
package com.belvofen.webtv.client.repository.ds.movies

import android.content.Context

import androidx.paging.PositionalDataSource

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.ds.BaseDataSourceFactory

import io.reactivex.Single

class MoviesByGenreDataSourceFactory(
        context: Context,
        private val genreId: String,
        private val orderBy: String? = null
) : BaseDataSourceFactory<VideoTitle>() {

    private val repository = MoviesRepository.getInstance(context)

    override fun getInitialData(params: PositionalDataSource.LoadInitialParams): Single<List<VideoTitle>> {
        return repository.getMoviesByGenre(
                top = params.requestedLoadSize,
                skip = params.requestedStartPosition,
                genreId = genreId,
                sort = orderBy
        )
    }

    /**
     * A range request starting at 60 with size 20 becomes skip 60, top 20, which fetches items 60
     * to 79 of the genre.
     */
    override fun getPagedData(params: PositionalDataSource.LoadRangeParams): Single<List<VideoTitle>> {
        return repository.getMoviesByGenre(
                top = params.loadSize,
                skip = params.startPosition,
                genreId = genreId,
                sort = orderBy
        )
    }
}
