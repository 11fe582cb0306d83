/*
 * Drives a paged list of TV shows. A search by genre or channel sets the current data source
 * factory, and switchMap then rebuilds both the mapped loading state and the paged list from it,
 * so neither emits until a search has run.
 */
package com.belvofen.webtv.client.ellas.viewmodel.show

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.ellas.mapper.DataSourceStateToViewStateMapper
import com.belvofen.webtv.client.ellas.model.TvShowSortType
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.repository.ds.BaseDataSourceFactory
import com.belvofen.webtv.client.repository.ds.tvshows.TvShowsByCategoryDataSourceFactory
import com.belvofen.webtv.client.repository.ds.tvshows.TvShowsByGenreDataSourceFactory
import com.belvofen.webtv.client.simple.util.toLiveData

class TvShowListViewModel(private val app: Application) : AndroidViewModel(app) {

    /**
     * Empty until the first search, and each search replaces it. It is assigned through value, so
     * the search methods must run on the main thread.
     */
    private var _dataSource: MutableLiveData<BaseDataSourceFactory<TvShow>> = MutableLiveData()

    // Follows the current data source's loading state, mapped to a view state
    val viewState: LiveData<State> = _dataSource
        .switchMap { it.state.map { DataSourceStateToViewStateMapper.map(it) }.toLiveData() }

    /**
     * Each new factory gets its own PagedList stream built with the shared config.
     */
    val tvShowList: LiveData<PagedList<TvShow>> = _dataSource
        .switchMap { LivePagedListBuilder<Int, TvShow>(it, pagedConfig).build() }

    /**
     * ChannelSort goes to the category factory and GenreSort to the genre factory, with the same
     * id.
     */
    fun searchMovies(id: String, sortType: TvShowSortType) =
        when (sortType) {
            TvShowSortType.ChannelSort -> searchMoviesByChannel(id)
            TvShowSortType.GenreSort -> searchMoviesByGenre(id)
        }

    fun searchMoviesByGenre(genreId: String) {
        _dataSource.value = TvShowsByGenreDataSourceFactory(app, genreId)
    }

    fun searchMoviesByChannel(channelId: String) {
        _dataSource.value = TvShowsByCategoryDataSourceFactory(app, channelId)
    }

    companion object {
        /**
         * Pages hold 18 items, and with no placeholders the list grows only as pages arrive.
         */
        private val pagedConfig: PagedList.Config = PagedList.Config.Builder()
            .setPageSize(18)
            .setEnablePlaceholders(false)
            .build()
    }
}
