/*
 * Drives a search screen: text in query becomes an Rx stream, and a search fires when the text
 * stays unchanged for four seconds or when performSearch asks for one. Queries with fewer than
 * three characters are dropped. Otherwise the three repositories are queried and their results are
 * folded into one SearchState, with Loading emitted first. switchMap drops an older lookup when a
 * newer query arrives. searchState and stateMessage expose the state and a user-facing message as
 * LiveData.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.future.util.getContext
import com.belvofen.webtv.client.future.util.toObservable
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.Nullable
import com.belvofen.webtv.client.simple.util.toLiveData

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

class SearchViewModel(app: Application): AndroidViewModel(app) {
    private val tvRepository = TvRepository.getInstance(app)
    private val moviesRepository = MoviesRepository.getInstance(app)
    private val tvShowsRepository = TvShowsRepository.getInstance(app)
    private val searchAction: PublishSubject<Unit> = PublishSubject.create()
    val query = MutableLiveData("")
    /**
     * Wrapped in Nullable so a null query value can flow through; every length check treats null
     * as 0, and work after observeOn runs on the io scheduler.
     */
    private val queryObservable: Observable<Nullable<String>> = query
        .toObservable()
        .observeOn(Schedulers.io())

    // Search runs when typing pauses or immediately on an explicit search action
    private val mSearchState: Observable<SearchState> = Observable.merge(
        queryObservable
            .debounce(4L, TimeUnit.SECONDS)
        ,
        searchAction
            .switchMap { queryObservable.take(1) }
    )
        .filter {
            (it.value?.length ?: 0) >= 3
        }
        .switchMap { query ->
            Observable.merge(
                Observable.just(SearchState.Loading),
                Observables.combineLatest(
                    tvRepository.findChannels(query.value ?: ""),
                    moviesRepository.findMovies(query.value ?: ""),
                    tvShowsRepository.findTvShows(query.value ?: "").toObservable()
                ) { channels, movies, tvShows ->
                    return@combineLatest when {
                        // Empty only when all three lists are empty; for example, "abc" with no
                        // channels, movies or shows gives Empty("abc"). combineLatest emits only
                        // after each repository has emitted once, and onErrorReturn turns a
                        // failure from any of them into Error.
                        channels.isEmpty() && movies.isEmpty() && tvShows.isEmpty() -> SearchState.Empty(query.value ?: "")
                        else -> SearchState.ResultsFound(channels, movies, tvShows)
                    }
                }.onErrorReturn { SearchState.Error(it) }
            )
        }

    val searchState: LiveData<SearchState> = mSearchState.toLiveData()

    /**
     * The leading empty string gives observers a value before the query stream emits.
     */
    val stateMessage: LiveData<String> = Observable.merge(
        Observable.just(""),
        queryObservable.switchMap { queryValue ->
            if ((queryValue.value?.length ?: 0) >= 3) {
                // Each query change switches to a fresh subscription of mSearchState. Error maps
                // to its message, Empty to a no-results line, and Loading or ResultsFound clear
                // the text.
                mSearchState.map {
                    when (it) {
                        is SearchState.Error -> it.getMessage(getContext())
                        is SearchState.Empty -> getContext().getString(R.string.no_results, it.query)
                        else -> ""
                    }
                }
            } else {
                // Covers empty and null queries as well as one or two characters.
                Observable.just(getContext()
                    .getString(R.string.type_at_least_3_characters_in_the_search_bar_to_get_related_results)
                )
            }
        }
    ).toLiveData()

    fun performSearch() {
        // The switchMap takes the current query once, skipping the debounce, but the
        // three-character filter still applies.
        searchAction.onNext(Unit)
    }

    sealed class SearchState {
        data class ResultsFound(val channels: List<TvChannel>, val movies: List<VideoTitle>, val tvShows: List<TvShow>) : SearchState()
        data class Empty(val query: String) : SearchState()
        object Loading : SearchState()
        data class Error(val error: Throwable) : SearchState() {
            fun getMessage(context: Context) = error.findMessage(context)
        }
    }
}
