/*
 * Builds the radio catalog screen's rows, each a list of stations keyed by a playlist, and reports
 * a loading, content or error state. onRefresh, which also runs from init, drops every earlier
 * subscription and combines repository streams with a paged list of all stations into one map that
 * is pushed to playlists. Each row is cut to MAX_ITEMS_COUNT stations, and a ViewAllItem marker is
 * added when more exist. getRadioStations instead takes one full, uncapped list for a single
 * playlist and passes it to a callback on the main thread. Both paths write to the same state
 * subject and share one CompositeDisposable, so a refresh also cancels pending getRadioStations
 * requests.
 */
package com.belvofen.webtv.client.modern.model.radio

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder

import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.modern.presenter.ViewAllPresenter
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.repository.ds.radio.RadioDataSourceFactory
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.CountryPlayList
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.GenrePlaylist
import com.belvofen.webtv.client.simple.model.LanguagePlaylist
import com.belvofen.webtv.client.simple.model.MostWatchedPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.PopularPlaylist
import com.belvofen.webtv.client.simple.model.RecentPlaylist

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function5
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class RadioCatalogViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Starts as an empty map, so a new subscriber gets a value at once and later gets the most
     * recent full map.
     */
    private val mPlaylists = BehaviorSubject.createDefault<Map<Playlist, List<Any>>>(emptyMap())
    val playlists: Observable<Map<Playlist, List<Any>>> = mPlaylists

    /**
     * Because the loading and content states are singleton objects, distinctUntilChanged collapses
     * repeated emissions of them, while each ErrorState is compared by its error.
     */
    private val mState = BehaviorSubject.createDefault<State>(LoadingState)
    val state: Observable<State> = mState.distinctUntilChanged()

    private val radioDataSourceFactory = RadioDataSourceFactory(app)
    /**
     * With placeholders off, a PagedList's size counts only the stations loaded so far, so the
     * rows built from it cover only loaded stations.
     */
    private val allRadioStations = RxPagedListBuilder(radioDataSourceFactory, pagedConfig).buildObservable()

    private val disposables = CompositeDisposable()
    private val repository = RadioRepository.getInstance(app)

    /**
     * The constructor starts loading at once; this block must stay below the repository and
     * disposables fields, because properties are initialised in declaration order.
     */
    init {
        onRefresh()
    }

    fun getRadioStations(playlist: Playlist, callback: (stations: List<RadioChannel>) -> Unit) {
        // Only the first value of the matching stream is taken; for any other playlist type the
        // chain is null, so neither the callback nor a state change happens.
        when (playlist) {
            is AllPlaylist -> repository.radioChannels.firstOrError()
            is RecentPlaylist -> repository.recentChannels.firstOrError()
            is PopularPlaylist -> repository.popularChannels.firstOrError()
            is FavoritePlaylist -> repository.favoriteChannels.firstOrError()
            is CategoryPlaylist -> repository.getRadioChannelsByCategory(playlist.category.id).firstOrError()
            is LanguagePlaylist -> repository.getRadioChannelsByLanguage(playlist.language.id).firstOrError()
            is GenrePlaylist -> repository.getRadioChannelsByGenre(playlist.genre.id).firstOrError()
            is CountryPlayList -> repository.getRadioChannelsByCountry(playlist.country.id).firstOrError()
            is MostWatchedPlaylist -> repository.mostListenedChannels.firstOrError()
            else -> null
        }?.observeOn(AndroidSchedulers.mainThread())
            ?.also {
                // Keeping the subscription in disposables lets onRefresh and onCleared cancel it
                // before the callback runs.
                disposables += it.subscribeBy(
                    onError = { mState.onNext(ErrorState(it)) },
                    onSuccess = {
                        mState.onNext(ContentState)
                        callback(it)
                    }
                )
                // The result is delivered through the main-thread scheduler, so this Loading
                // usually comes before the Content or Error it produces.
                mState.onNext(LoadingState)
            }
    }

    fun onRefresh() {
        mState.onNext(LoadingState)
        // clear disposes everything but keeps the container usable, unlike dispose, so the
        // subscription added below still runs.
        disposables.clear()

        // Rows per category, genre, country and language, each capped with a "view all" item
        val custom = Observables.combineLatest(
            allRadioStations,
            repository.categories,
            repository.genres,
            repository.countries,
            repository.languages
        ) { s, c, g, co, l ->
            val custom = mutableMapOf<Playlist, List<Any>>()
            // Each category row holds the stations whose category ids include it; with 15 matches
            // the row is the first 10 plus ViewAllItem (11 entries), and with exactly 10 matches
            // it is those 10 with no marker.
            custom.putAll(c.map { category ->
                val s = s.filter { it.categories.contains(category.id) }
                CategoryPlaylist(category) to if (s.size > MAX_ITEMS_COUNT) {
                    s.subList(0, MAX_ITEMS_COUNT) + ViewAllPresenter.ViewAllItem
                } else {
                    s
                }
            })
            // Genres, countries and languages follow the same filter-and-cap rule, each matched on
            // its own id list.
            custom.putAll(g.map { genre ->
                val s = s.filter { it.genres.contains(genre.id) }
                GenrePlaylist(genre) to if (s.size > MAX_ITEMS_COUNT) {
                    s.subList(0, MAX_ITEMS_COUNT) + ViewAllPresenter.ViewAllItem
                } else {
                    s
                }
            })
            custom.putAll(co.map { country ->
                val s = s.filter { it.countries.contains(country.id) }
                CountryPlayList(country) to if (s.size > MAX_ITEMS_COUNT) {
                    s.subList(0, MAX_ITEMS_COUNT) + ViewAllPresenter.ViewAllItem
                } else {
                    s
                }
            })
            custom.putAll(l.map { language ->
                val s = s.filter { it.languages.contains(language.id) }
                LanguagePlaylist(language) to if (s.size > MAX_ITEMS_COUNT) {
                    s.subList(0, MAX_ITEMS_COUNT) + ViewAllPresenter.ViewAllItem
                } else {
                    s
                }
            })
            custom
        }

        // Nothing is emitted until all five sources have produced a value; after that, a change in
        // any source rebuilds the whole map.
        disposables += Observable.combineLatest(
            repository.recentChannels,
            repository.popularChannels,
            repository.favoriteChannels,
            allRadioStations,
            custom,
            Function5<List<RadioChannel>, List<RadioChannel>, List<RadioChannel>, PagedList<RadioChannel>, MutableMap<Playlist, List<Any>>, MutableMap<Playlist, List<Any>>> { r, p, f, a, c ->
                mutableMapOf<Playlist, List<Any>>().apply {
                    // mutableMapOf keeps insertion order, so Recent, Popular, Favourite and All
                    // come first, followed by the derived rows.
                    put(RecentPlaylist(), r.let {
                        if (it.size > MAX_ITEMS_COUNT) {
                            it.subList(0, MAX_ITEMS_COUNT) + ViewAllPresenter.ViewAllItem
                        } else {
                            it
                        }
                    })
                    put(PopularPlaylist(), p.let {
                        if (it.size > MAX_ITEMS_COUNT) {
                            it.subList(0, MAX_ITEMS_COUNT) + ViewAllPresenter.ViewAllItem
                        } else {
                            it
                        }
                    })
                    put(FavoritePlaylist(), f.let {
                        if (it.size > MAX_ITEMS_COUNT) {
                            it.subList(0, MAX_ITEMS_COUNT) + ViewAllPresenter.ViewAllItem
                        } else {
                            it
                        }
                    })
                    val s = a.let {
                        if (it.size > MAX_ITEMS_COUNT) {
                            it.subList(0, MAX_ITEMS_COUNT) + ViewAllPresenter.ViewAllItem
                        } else {
                            it
                        }
                    }
                    put(AllPlaylist(), s)
                    // The derived rows are added last, after the fixed rows.
                    putAll(c)
                }
            }
        ).subscribeBy(
            onError = { mState.onNext(ErrorState(it)) },
            onNext = {
                mState.onNext(ContentState)
                mPlaylists.onNext(it)
            }
        )
    }

    /**
     * Cancels the refresh stream and any pending single-playlist request when the ViewModel is
     * discarded.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    interface State
    object LoadingState : State
    object ContentState : State
    data class ErrorState(val error: Throwable) : State

    companion object {
        /**
         * A capped row holds at most this many stations plus one ViewAllItem.
         */
        private const val MAX_ITEMS_COUNT = 10

        /**
         * Pages of 6 stations are loaded as the list is read.
         */
        private val pagedConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(6)
            .build()
    }
}
