/*
 * Turns a stream of query strings into search screen states. find pushes each query into
 * querySubject, and onCreateState starts a new search for each distinct query. Each source that
 * the flags enable is asked once, and the four lists are zipped into a results, empty or error
 * state. Submitted queries go on a stack that back walks down. setSearchFlags changes only
 * searches started after the call, and repeating the current query does not search again.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.ui.fragment.SearchFragment
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject

/**
 * Searches channels, movies, shows and stations (as the SearchFragment flags allow) for the
 * query. Submitted queries are remembered, so back returns to the previous one.
 */
class SearchViewModel(app: Application) : StateViewModel(app) {

    private val tvRepository = TvRepository.getInstance(app)
    private val moviesRepository = MoviesRepository.getInstance(app)
    private val tvShowsRepository = TvShowsRepository.getInstance(app)
    private val radioRepository = RadioRepository.getInstance(app)

    /**
     * Bitmask tested by search; with FIND_ALL as the default, every source is asked unless
     * setSearchFlags narrows it.
     */
    private var searchFlags = SearchFragment.FIND_ALL
    /**
     * Starts with "" so the first state is ContentState, the blank-query case, before anything is
     * typed.
     */
    private val querySubject = BehaviorSubject.createDefault("")
    /**
     * Holds only non-blank submitted queries, never the same one twice in a row.
     */
    private val history = ArrayDeque<String>()

    var query: String? = null
        private set

    fun setSearchFlags(flags: Int) {
        searchFlags = flags
    }

    /** Searches [query]; a [submitted] query is remembered for back. */
    fun find(query: String, submitted: Boolean) {
        this.query = query
        // Checking the last entry stops a repeated submit from stacking: submitting "news" twice
        // stores it once, so a single back leaves it.
        if (submitted && query.isNotBlank() && history.lastOrNull() != query) history.addLast(query)
        // Emitted even when unchanged; the distinctUntilChanged in onCreateState drops the repeat,
        // so the same query is not searched twice.
        querySubject.onNext(query)
    }

    /** Goes back to the previous query (or none); false when there is no query to leave. */
    fun back(): Boolean {
        // query is null before the first find and empty after backing out to nothing; both mean
        // there is nothing to leave.
        if (query.isNullOrEmpty()) return false
        // Pops only when the current query was submitted. With history [a, b] and query b, back
        // pops b and finds a. A second back pops a and finds "", which shows ContentState, and a
        // third returns false. With unsubmitted text c, b stays and back finds b.
        if (history.lastOrNull() == query) history.removeLast()
        find(history.lastOrNull().orEmpty(), false)
        return true
    }

    /**
     * take(1) makes each source complete after its first list so zip can finish. A disabled flag
     * gives an empty list at once, so zip is never left waiting on a source that was not asked.
     */
    private fun <T> search(flag: Int, source: () -> Observable<List<T>>): Observable<List<T>> =
        if (searchFlags and flag != 0) source().take(1) else Observable.just(emptyList())

    /**
     * switchMap disposes the previous query's search when a new one arrives, so a slow older
     * result cannot replace newer state. Errors are turned into ErrorState inside the inner
     * stream, so the subject keeps serving later queries.
     */
    override fun onCreateState(): Observable<State> = querySubject.distinctUntilChanged().switchMap { query ->
        if (query.isBlank()) {
            Observable.just<State>(ContentState())
        } else {
            // zip emits once it has one list from every source; the inner stream starts with
            // LoadingState, and a source that completes without a list leaves that state showing.
            Observables.zip(
                search(SearchFragment.FIND_CHANNELS) { tvRepository.findChannels(query) },
                search(SearchFragment.FIND_MOVIES) { moviesRepository.findMovies(query) },
                search(SearchFragment.FIND_TV_SHOWS) { tvShowsRepository.findTvShows(query).toObservable() },
                search(SearchFragment.FIND_RADIO) { radioRepository.findStations(query) }
            ) { channels, movies, tvShows, stations ->
                if (channels.isEmpty() && movies.isEmpty() && tvShows.isEmpty() && stations.isEmpty()) EmptyState()
                else SearchResultsState(channels, movies, tvShows, stations)
            }
                .startWith(LoadingState())
                .onErrorReturn { ErrorState(it) }
        }
    }.observeOn(AndroidSchedulers.mainThread())

    class ContentState : State
    class LoadingState : State
    class EmptyState : State
    class ErrorState(val error: Throwable) : State
    /**
     * Lists for sources switched off by the flags arrive here empty.
     */
    class SearchResultsState(
        val channels: List<TvChannel>,
        val movies: List<VideoTitle>,
        val tvShows: List<TvShow>,
        val stations: List<RadioChannel>,
    ) : State
}
