/*
 * Supplies paged titles related to one movie, mapping the paging position and size onto the
 * repository's offset and limit. The repository call yields a stream, and each load keeps only its
 * first emitted list.
 */
package com.belvofen.webtv.client.repository.ds.movies

import android.content.Context

import androidx.paging.PositionalDataSource

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.ds.BaseDataSourceFactory

import io.reactivex.Single

class RelatedMoviesDataSourceFactory(context: Context, val movieId: String) : BaseDataSourceFactory<VideoTitle>() {

    private val repository = MoviesRepository.getInstance(context)

    override fun getInitialData(params: PositionalDataSource.LoadInitialParams): Single<List<VideoTitle>> {
        return repository.getRelatedMovies(
                        movieId = movieId,
                        limit = params.requestedLoadSize,
                        offset = params.requestedStartPosition
                )
                .firstOrError()
    }

    override fun getPagedData(params: PositionalDataSource.LoadRangeParams): Single<List<VideoTitle>> {
        return repository.getRelatedMovies(
                        movieId = movieId,
                        limit = params.loadSize,
                        offset = params.startPosition
                )
                .firstOrError()
    }
}
