/*
 * Searches TV channels, movies, TV shows and radio stations together from a text query. The query
 * LiveData becomes an observable, and a search starts after 4 seconds without edits or when
 * performSearch is called. A search runs only once the query value reaches 3 characters. Each
 * search emits Loading, then one of Empty, ResultsFound or Error, exposed as searchState.
 * stateMessage turns the same states, or a too-short query, into text for the UI.
 */
package com.belvofen.webtv.client.ellas.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.future.util.toObservable
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toLiveData

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

class SearchViewModel(app: Application) : AndroidViewModel(app) {

    private val tvRepository = TvRepository.getInstance(app)
    private val moviesRepository = MoviesRepository.getInstance(app)
    private val tvShowsRepository = TvShowsRepository.getInstance(app)
    private val radioRepository = RadioRepository.getInstance(app)

    val query = MutableLiveData("")
    /**
     * observeOn moves query emissions to the io scheduler, so the search pipeline below starts off
     * the main thread.
     */
    private val queryObservable = query.toObservable()
        .observeOn(Schedulers.io())
    /**
     * Fires once per performSearch call to force a search without waiting for the debounce.
     */
    private val searchAction = PublishSubject.create<Unit>()

    /**
     * Outcome of one search, consumed both as searchState and through the text mapping in
     * stateMessage.
     */
    sealed class SearchState {
        object Loading : SearchState()
        data class Empty(val query: String) : SearchState()
        data class ResultsFound(
            val channels: List<TvChannel>,
            val movies: List<VideoTitle>,
            val tvShows: List<TvShow>,
            val radioStations: List<RadioChannel>
        ) : SearchState()

        // Keeps the raw throwable; the readable message needs a Context, so it is resolved only
        // when displayed.
        data class Error(val error: Throwable) : SearchState() {
            fun getMessage(context: Context) = error.findMessage(context)
        }
    }

    /**
     * Merges two triggers: the query after 4 idle seconds, or one query emission per explicit
     * search action. Queries shorter than 3 characters are dropped, and a null value counts as
     * length 0, so "ab" never searches.
     */
    private val mSearchState = Observable
        .merge(
            queryObservable
                .debounce(4, TimeUnit.SECONDS),
            searchAction.switchMap { queryObservable.take(1) }
        )
        .filter { (it.value?.length ?: 0) >= 3 }
        .switchMap {
            // switchMap abandons the previous search when a new query passes. combineLatest emits
            // only after all four sources have emitted. Four empty lists give Empty with the
            // query. An error from any source becomes an Error state instead of ending the stream.
            Observable.merge(
                Observable.just(SearchState.Loading),
                Observables.combineLatest(
                    tvRepository.findChannels(it.value ?: ""),
                    moviesRepository.findMovies(it.value ?: ""),
                    tvShowsRepository.findTvShows(it.value ?: "").toObservable(),
                    radioRepository.findStations(it.value ?: "")
                ) { a, b, c, d ->
                    if (a.isEmpty() && b.isEmpty() && c.isEmpty() && d.isEmpty()) SearchState.Empty(it.value ?: "")
                    else SearchState.ResultsFound(a, b, c, d)
                }.onErrorReturn { SearchState.Error(it) }
            )
        }
    val searchState = mSearchState.toLiveData()

    /**
     * Starts with an empty string. On each query change it either follows the search states for
     * queries of 3 or more characters, or shows the minimum-length hint. Loading and results map
     * to an empty message.
     */
    val stateMessage = Observable
        .merge(
            Observable.just(""),
            queryObservable
                .switchMap {
                    if ((it.value?.length ?: 0) >= 3) mSearchState.map {
                        when (it) {
                            is SearchState.Loading -> ""
                            is SearchState.Error -> it.getMessage(context)
                            is SearchState.Empty -> context.getString(R.string.no_results, it.query)
                            is SearchState.ResultsFound -> ""
                        }
                    } else Observable.just(context.getString(R.string.type_at_least_3_characters_in_the_search_bar_to_get_related_results))
                }
        )
        .toLiveData()

    /**
     * Lets the UI search immediately, bypassing the 4-second debounce.
     */
    fun performSearch() = searchAction.onNext(Unit)

}
