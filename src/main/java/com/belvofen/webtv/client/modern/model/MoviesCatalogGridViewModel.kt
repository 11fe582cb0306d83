/*
 * Loads the catalog's playlist menu and exposes it with a loading, content or error state.
 * onRefresh, which init also calls, requests categories, genres, countries and languages together.
 * It builds one list from four fixed playlists followed by one playlist per fetched item. State
 * and playlists live in BehaviorSubjects, so new subscribers immediately get the latest values.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.CountryPlayList
import com.belvofen.webtv.client.simple.model.GenrePlaylist
import com.belvofen.webtv.client.simple.model.LanguagePlaylist
import com.belvofen.webtv.client.simple.model.LatestAddtionsPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.PopularPlaylist
import com.belvofen.webtv.client.simple.model.RecentPlaylist

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function4
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class MoviesCatalogGridViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = MoviesRepository.getInstance(app)

    private val mState = BehaviorSubject.createDefault<State>(LoadingState)
    /**
     * Because LoadingState and ContentState are singletons, repeated refreshes do not re-emit the
     * same state. ErrorState is a data class, so it is compared by its throwable.
     */
    val state = mState.distinctUntilChanged()

    private val disposables = CompositeDisposable()

    private val mPlaylists = BehaviorSubject.createDefault<List<Playlist>>(emptyList())
    val playlists = mPlaylists as Observable<List<Playlist>>

    /**
     * Must stay below the fields it uses: moving it above disposables or mState would run
     * onRefresh against uninitialized properties.
     */
    init {
        onRefresh()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun onRefresh() {
        mState.onNext(LoadingState)
        // Clearing before subscribing cancels any load still running, so only the latest refresh
        // can publish playlists.
        disposables.clear()
        // combineLatest waits until all four sources have emitted once. For example, 2 categories,
        // 3 genres, 0 countries and 1 language give 4 + 6 = 10 playlists.
        disposables += Observable.combineLatest(
                repository.getCategories(),
                repository.getGenres(),
                repository.getCountries(),
                repository.getLanguages(),
                Function4 { categories: List<Category>, genres: List<Genre>, countries: List<Country>, languages: List<Language> ->
                    mutableListOf<Playlist>().apply {
                        add(AllPlaylist())
                        add(PopularPlaylist())
                        add(LatestAddtionsPlaylist())
                        add(RecentPlaylist())
                        addAll(categories.map { CategoryPlaylist(it) })
                        addAll(genres.map { GenrePlaylist(it) })
                        addAll(countries.map { CountryPlayList(it) })
                        addAll(languages.map { LanguagePlaylist(it) })
                    }
                }
        ).subscribeBy (
                onNext = { mState.onNext(ContentState); mPlaylists.onNext(it) },
                onError = { mState.onNext(ErrorState(it)) }
        )
    }

    interface State

    object LoadingState : State

    data class ErrorState(val error: Throwable) : State

    object ContentState : State

}
