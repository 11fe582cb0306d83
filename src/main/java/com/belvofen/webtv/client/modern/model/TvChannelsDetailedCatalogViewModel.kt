/*
 * Builds the playlist list of the full TV catalogue from four repository streams and reports
 * progress through a separate state stream. Each reload value, one at start and one per retry,
 * restarts the combination and sets loading first. Every combined list sets content, and an error
 * sets ErrorState and ends that attempt with no list. state moves only while playlists is
 * subscribed, since the work runs inside playlists.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.CountryPlayList
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.GenrePlaylist
import com.belvofen.webtv.client.simple.model.LanguagePlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.PopularPlaylist
import com.belvofen.webtv.client.simple.model.RecentPlaylist
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject

/**
 * The pages of the full TV catalogue: all, recent, popular and favourite channels, then one page
 * per category, genre, country and language.
 */
class TvChannelsDetailedCatalogViewModel(app: Application) : AndroidViewModel(app) {

    interface State
    object LoadingState : State
    object ContentState : State
    class ErrorState(val error: Throwable) : State

    private val tvRepository = TvRepository.getInstance(app)
    /**
     * The default value makes the first subscriber to playlists load at once, without calling
     * retry.
     */
    private val reload = BehaviorSubject.createDefault(Unit)
    /**
     * distinctUntilChanged on state drops a repeated LoadingState or ContentState object; each
     * ErrorState is a new instance and always passes.
     */
    private val mState = BehaviorSubject.createDefault<State>(LoadingState)

    val state: Observable<State> = mState.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())

    /**
     * replay(1).refCount() shares one upstream among subscribers and hands a late one the last
     * list. When the last subscriber leaves, the upstream is disposed, and the next one restarts
     * from reload's current value.
     */
    val playlists: Observable<List<Playlist>> = reload.switchMap {
        mState.onNext(LoadingState)
        // combineLatest waits until all four have emitted, then emits again when any changes. With
        // 3 categories, 2 genres, 0 countries and 1 language the list has 4 fixed entries plus 6,
        // so 10 playlists.
        Observables.combineLatest(
            tvRepository.categories,
            tvRepository.genres,
            tvRepository.countries,
            tvRepository.languages
        ) { categories, genres, countries, languages ->
            listOf(AllPlaylist(), RecentPlaylist(), PopularPlaylist(), FavoritePlaylist()) +
                categories.map { CategoryPlaylist(it) } + genres.map { GenrePlaylist(it) } +
                countries.map { CountryPlayList(it) } + languages.map { LanguagePlaylist(it) }
        }
            .doOnNext { mState.onNext(ContentState) }
            .onErrorResumeNext { error: Throwable ->
                mState.onNext(ErrorState(error))
                // Completing empty ends only this attempt; the outer reload stream stays alive, so
                // retry can start another.
                Observable.empty()
            }
    }.replay(1).refCount().observeOn(AndroidSchedulers.mainThread())

    /**
     * Restarts loading whatever the current state, not only after an error.
     */
    fun retry() = reload.onNext(Unit)
}
