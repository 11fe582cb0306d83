/*
 * Runs paged TV show searches for one query at a time and exposes the results as empty, loading,
 * error or content states. search stores the query, resets the list and loads the first page.
 * loadMore appends further pages of 50, skipping as many results as are already held. refresh
 * repeats the last search, and favorites are read or toggled through the repository.
 */
package com.belvofen.webtv.client.simple.model.vod.catalog.tv_shows

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.kennyc.view.MultiStateView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class TvShowsSearchViewModel(app: Application) : AndroidViewModel(app) {
    interface State {
        val viewState: MultiStateView.ViewState
    }

    object LoadingState: State {
        override val viewState = MultiStateView.ViewState.LOADING
    }

    data class ErrorState(val error: Throwable): State {
        override val viewState = MultiStateView.ViewState.ERROR
    }

    object EmptyState: State {
        override val viewState = MultiStateView.ViewState.EMPTY
    }

    data class ContentState(val tvShows: List<TvShow>): State {
        override val viewState = MultiStateView.ViewState.CONTENT
    }

    /**
     * Starts empty because no query has been entered yet.
     */
    val state = BehaviorSubject.createDefault<State>(EmptyState)

    private val repository = TvShowsRepository.getInstance(app)

    val isLoading = BehaviorSubject.createDefault(false)

    private val results = ArrayList<TvShow>()

    private val disposables = CompositeDisposable()

    /**
     * Null until the first search. Until then, loadMore and refresh return without doing anything.
     */
    private var query: String? = null
    private var searchDisposable: Disposable? = null

    fun search(query: String) {
        this.query = query

        state.onNext(LoadingState)

        // Resetting the flag keeps loadMore below from being blocked by a request from the
        // previous query.
        isLoading.onNext(false)

        // A new query starts again from skip zero.
        results.clear()

        loadMore()
    }

    fun isTvShowFavorite(id: String) = repository.isTvShowFavorite(id).blockingFirst()

    fun toggleTvShowFavorite(id: String) {
        disposables += repository.toggleTvShowFavorite(id).subscribe()
    }

    override fun onCleared() {
        super.onCleared()

        searchDisposable?.dispose()

        disposables.clear()
    }

    fun loadMore() {
        val query = query ?: return

        // Only one page request may run at a time.
        if (isLoading.value == true) return

        isLoading.onNext(true)

        searchDisposable?.dispose()

        val single = repository.findTvShows(query, top = TOP, skip = results.size)
                .doFinally { isLoading.onNext(false) }

        searchDisposable = single.subscribeBy(
                onSuccess = {
                    results.addAll(it)
                    state.onNext(if (results.isEmpty()) EmptyState else ContentState(results))
                },
                onError = { state.onNext(ErrorState(it)) })
    }

    /**
     * Starts over from the first page with the stored query.
     */
    fun refresh() {
        val query = query ?: return
        search(query)
    }

    companion object {
        private const val TOP = 50
    }
}
