/*
 * Paging source of the movies in one language. Both loaders call the same repository query with
 * the fixed language id, and differ only in where size and offset come from.
 */
package com.belvofen.webtv.client.repository.ds.movies

import android.content.Context

import androidx.paging.PositionalDataSource

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.ds.BaseDataSourceFactory

import io.reactivex.Single

/**
 * Pages of the movies in one language.
 */
class MoviesByLanguageDataSourceFactory(context: Context, private val languageId: String) : BaseDataSourceFactory<VideoTitle>() {

    /**
     * Obtained once and shared by both loaders.
     */
    private val repository = MoviesRepository.getInstance(context)

    /**
     * The repository takes size, then offset, then the language id. A request of 30 from 0 asks
     * for rows 0 to 29.
     */
    override fun getInitialData(params: PositionalDataSource.LoadInitialParams): Single<List<VideoTitle>> =
            repository.getMoviesByLanguage(params.requestedLoadSize, params.requestedStartPosition, languageId)

    /**
     * Range loads pass their own size and start position, so pages continue from where the last
     * one ended.
     */
    override fun getPagedData(params: PositionalDataSource.LoadRangeParams): Single<List<VideoTitle>> =
            repository.getMoviesByLanguage(params.loadSize, params.startPosition, languageId)
}
