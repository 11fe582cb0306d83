/*
 * Builds the channel catalog for a TV browsing screen and exposes it, with a loading/content/error
 * state, as LiveData. onRefresh combines the repository's channel streams and its category, genre,
 * country and language dictionaries into one ordered map of preview rows, each capped at
 * MAX_ITEMS_COUNT channels plus a "view all" marker. getTvChannels fetches the full, uncapped
 * channel list for one row on demand and hands it to a callback. Both paths report progress
 * through the shared mState subject and register their subscriptions in the shared disposables, so
 * a refresh also cancels any one-shot load still pending.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.modern.presenter.ViewAllPresenter
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.CountryPlayList
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.GenrePlaylist
import com.belvofen.webtv.client.simple.model.LanguagePlaylist
import com.belvofen.webtv.client.simple.model.LatestAddtionsPlaylist
import com.belvofen.webtv.client.simple.model.MostWatchedPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.PopularPlaylist
import com.belvofen.webtv.client.simple.model.RecentPlaylist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class TvCatalogViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Created without an initial value, so nothing reaches playlists until the first combined map
     * arrives; after that the latest map is replayed to each new subscriber.
     */
    private val mPlaylists = BehaviorSubject.create<Map<Playlist, List<Any>>>()

    /**
     * Starts as LoadingState, so a state observer attached before any data arrives sees loading
     * rather than nothing.
     */
    private val mState = BehaviorSubject.createDefault<State>(LoadingState)

    /**
     * Shared by onRefresh and getTvChannels; clear() in either onRefresh or onCleared cancels both
     * the combined catalog stream and any pending one-shot channel loads.
     */
    private val disposables = CompositeDisposable()

    private val tvRepository = TvRepository.getInstance(app)

    /**
     * Kotlin runs initializers in declaration order, so this call emits into the subjects before
     * playlists and state are built below; the BehaviorSubjects keep the latest values, so a later
     * subscription still receives them.
     */
    init {
        onRefresh()
    }

    /**
     * distinctUntilChanged compares each map with the previous one by equals, so a repository
     * re-emission that yields an equal catalog does not push a new LiveData value.
     */
    val playlists: LiveData<Map<Playlist, List<Any>>> = mPlaylists.distinctUntilChanged().toLiveData()
    val state: LiveData<State> = mState.toLiveData()

    /**
     * Chooses the repository stream by the playlist's runtime type, takes only its first emission,
     * and delivers the full list on the main thread, with no MAX_ITEMS_COUNT cap and no
     * ViewAllItem. Success sets ContentState before invoking callback; failure sets ErrorState and
     * never invokes callback. A playlist type not listed returns early and leaves the state
     * untouched.
     */
    fun getTvChannels(playlist: Playlist, callback: (List<TvChannel>) -> Unit) {
        when (playlist) {
            is SearchPlaylist -> {
                // firstOrError turns the stream into a Single: it emits the first list and then
                // unsubscribes, and a stream that completes without emitting arrives as an error,
                // so it ends in ErrorState.
                disposables += tvRepository
                    .findChannels(playlist.query)
                    .firstOrError()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { error ->
                            mState.onNext(ErrorState(error))
                        },
                        onSuccess = { list ->
                            mState.onNext(ContentState)
                            callback(list)
                        }
                    )
            }
            is PopularPlaylist -> {
                disposables += tvRepository
                    .popularChannels
                    .firstOrError()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { error ->
                            mState.onNext(ErrorState(error))
                        },
                        onSuccess = { list ->
                            mState.onNext(ContentState)
                            callback(list)
                        }
                    )
            }
            is LatestAddtionsPlaylist -> {
                disposables += tvRepository
                    .latestChannels
                    .firstOrError()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { error ->
                            mState.onNext(ErrorState(error))
                        },
                        onSuccess = { list ->
                            mState.onNext(ContentState)
                            callback(list)
                        }
                    )
            }
            is RecentPlaylist -> {
                disposables += tvRepository
                    .recentChannels
                    .firstOrError()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { error ->
                            mState.onNext(ErrorState(error))
                        },
                        onSuccess = { list ->
                            mState.onNext(ContentState)
                            callback(list)
                        }
                    )
            }
            is FavoritePlaylist -> {
                disposables += tvRepository
                    .favoriteChannels
                    .firstOrError()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { error ->
                            mState.onNext(ErrorState(error))
                        },
                        onSuccess = { list ->
                            mState.onNext(ContentState)
                            callback(list)
                        }
                    )
            }
            is AllPlaylist -> {
                disposables += tvRepository
                    .tvChannels
                    .firstOrError()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { error ->
                            mState.onNext(ErrorState(error))
                        },
                        onSuccess = { list ->
                            mState.onNext(ContentState)
                            callback(list)
                        }
                    )
            }
            is MostWatchedPlaylist -> {
                disposables += tvRepository
                    .mostWatchedChannels
                    .firstOrError()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { error ->
                            mState.onNext(ErrorState(error))
                        },
                        onSuccess = { list ->
                            mState.onNext(ContentState)
                            callback(list)
                        }
                    )
            }
            is CategoryPlaylist -> {
                // The group playlists pass only the id of their category, language, genre or
                // country to the repository query.
                disposables += tvRepository
                    .getChannelsByCategory(playlist.category.id)
                    .firstOrError()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { error ->
                            mState.onNext(ErrorState(error))
                        },
                        onSuccess = { list ->
                            mState.onNext(ContentState)
                            callback(list)
                        }
                    )
            }
            is LanguagePlaylist -> {
                disposables += tvRepository
                    .getChannelsByLanguage(playlist.language.id)
                    .firstOrError()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { error ->
                            mState.onNext(ErrorState(error))
                        },
                        onSuccess = { list ->
                            mState.onNext(ContentState)
                            callback(list)
                        }
                    )
            }
            is GenrePlaylist -> {
                disposables += tvRepository
                    .getChannelsByGenre(playlist.genre.id)
                    .firstOrError()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { error ->
                            mState.onNext(ErrorState(error))
                        },
                        onSuccess = { list ->
                            mState.onNext(ContentState)
                            callback(list)
                        }
                    )
            }
            is CountryPlayList -> {
                disposables += tvRepository
                    .getChannelsByCountry(playlist.country.id)
                    .firstOrError()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { error ->
                            mState.onNext(ErrorState(error))
                        },
                        onSuccess = { list ->
                            mState.onNext(ContentState)
                            callback(list)
                        }
                    )
            }
            else -> return
        }
        // This runs after the subscription is made, yet it cannot overwrite the result:
        // observeOn(mainThread) always posts the success or error handler to a later turn of the
        // main looper, so ContentState or ErrorState follows this LoadingState.
        mState.onNext(LoadingState)
    }

    /**
     * Rebuilds the whole catalog subscription from scratch; it can be called repeatedly, and each
     * call replaces the previous subscription.
     */
    fun onRefresh() {
        mState.onNext(LoadingState)

        // clear() disposes the current subscriptions but, unlike dispose(), leaves the composite
        // usable for the subscription added just below.
        disposables.clear()

        // Each preview row keeps at most MAX_ITEMS_COUNT channels, followed by a "view all" item
        disposables += Observables.combineLatest(
            tvRepository.tvChannels,
            tvRepository.recentChannels,
            tvRepository.popularChannels,
            tvRepository.favoriteChannels,
            Observables.combineLatest(
                tvRepository.tvChannels,
                tvRepository.categories,
                tvRepository.genres,
                tvRepository.countries,
                tvRepository.languages
            ) { channels: List<TvChannel>, categories: List<Category>, genres: List<Genre>, countries: List<Country>, languages: List<Language> ->

                val result = mutableMapOf<Playlist, List<Any>>()

                result += categories.map {
                    val playlist = CategoryPlaylist(it)

                    // A channel belongs to the row if the category id appears in its categories
                    // list. For example, 25 matches become the first 10 channels plus ViewAllItem
                    // (11 elements), exactly 10 matches stay as is with no marker, and no matches
                    // still produce an empty row.
                    var list: List<Any> = channels.filter { channel -> channel.categories.contains(it.id) }
                    if (list.size > MAX_ITEMS_COUNT) {
                        list = list.subList(0, MAX_ITEMS_COUNT) + ViewAllPresenter.ViewAllItem
                    }

                    playlist to list
                }

                // Built the same way as the category rows, but matched on each channel's genres.
                result += genres.map {
                    val playlist = GenrePlaylist(it)

                    var list: List<Any> = channels.filter { channel -> channel.genres.contains(it.id) }
                    if (list.size > MAX_ITEMS_COUNT) {
                        list = list.subList(0, MAX_ITEMS_COUNT) + ViewAllPresenter.ViewAllItem
                    }

                    playlist to list
                }

                // Built the same way as the category rows, but matched on channel countries;
                // languages below follow the same pattern.
                result += countries.map {
                    val playlist = CountryPlayList(it)

                    var list: List<Any> = channels.filter { channel -> channel.countries.contains(it.id) }
                    if (list.size > MAX_ITEMS_COUNT) {
                        list = list.subList(0, MAX_ITEMS_COUNT)  + ViewAllPresenter.ViewAllItem
                    }

                    playlist to list
                }

                result += languages.map {
                    val playlist = LanguagePlaylist(it)

                    var list: List<Any> = channels.filter { channel -> channel.languages.contains(it.id) }
                    if (list.size > MAX_ITEMS_COUNT) {
                        list = list.subList(0, MAX_ITEMS_COUNT) + ViewAllPresenter.ViewAllItem
                    }

                    playlist to list
                }

                result
            }
        ) { all: List<TvChannel>, recent: List<TvChannel>, popular: List<TvChannel>, favorite: List<TvChannel>, categories: Map<Playlist, List<Any>> ->
            val result = mutableMapOf<Playlist, List<Any>>()
            // mutableMapOf keeps insertion order, so the rows iterate as All, Recent, Popular and
            // Favorite, then all category, genre, country and language rows in the order built
            // above. Fresh playlist instances are used as keys on every emission.
            result[AllPlaylist()] = if (all.size > MAX_ITEMS_COUNT) all.subList(0, MAX_ITEMS_COUNT) + ViewAllPresenter.ViewAllItem else all
            result[RecentPlaylist()] = if (recent.size > MAX_ITEMS_COUNT) recent.subList(0, MAX_ITEMS_COUNT) + ViewAllPresenter.ViewAllItem else recent
            result[PopularPlaylist()] = if (popular.size > MAX_ITEMS_COUNT) popular.subList(0, MAX_ITEMS_COUNT) + ViewAllPresenter.ViewAllItem else popular
            result[FavoritePlaylist()] = if (favorite.size > MAX_ITEMS_COUNT) favorite.subList(0, MAX_ITEMS_COUNT) + ViewAllPresenter.ViewAllItem else favorite
            // Appends the group rows after the four fixed rows, preserving their inner order.
            result.putAll(categories)
            result
        }.subscribeBy(
            onError = {
                mState.onNext(ErrorState(it))
            },
            onNext = {
                mState.onNext(ContentState)
                mPlaylists.onNext(it)
            }
        )
    }

    /**
     * Clearing here stops the catalog stream and any pending getTvChannels request once the
     * ViewModel is discarded, so no later callback or subject emission runs. The subjects
     * themselves are never completed.
     */
    override fun onCleared() {
        super.onCleared()

        disposables.clear()
    }

    companion object {
        /**
         * Caps only the preview rows built in onRefresh; getTvChannels returns the uncapped list.
         */
        private const val MAX_ITEMS_COUNT = 10
    }

    /**
     * ErrorState is a data class, so two error states with equal throwables compare equal;
     * LoadingState and ContentState are singletons compared by identity.
     */
    interface State
    object LoadingState : State
    data class ErrorState(val error: Throwable) : State
    object ContentState : State
}
