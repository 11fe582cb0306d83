/*
 * Loads the channel list for whichever playlist the screen selects, and exposes that list, the
 * selected playlist and a loading flag as observables. loadPlaylist records the playlist and
 * raises the loading flag. It then picks a repository stream by the playlist's type and delivers
 * each result on the main thread into channelsSubject. Failures lower the flag and go to the
 * handler set through onError. Playlist loads and favorite toggles are held in separate disposable
 * containers, and onCleared empties both.
 */
package com.belvofen.webtv.client.simple.model.tv.catalog

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.CountryPlayList
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.LanguagePlaylist
import com.belvofen.webtv.client.simple.model.MostWatchedPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.RecentPlaylist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class ChannelsViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = TvRepository.getInstance(app)
    private val disposables = CompositeDisposable()
    private val playlistDisposables = CompositeDisposable()

    private val channelsSubject = BehaviorSubject.create<List<TvChannel>>()
    private val isLoadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * Starts as a no-op, so failures that arrive before onError is called are dropped.
     */
    private var errorHandler: (Throwable) -> Unit = { }

    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    fun toggleFavorite(channelId: String) {
        disposables += repository.toggleChannelFavorite(channelId)
            .subscribe()
    }

    fun isFavorite(channelId: String): Boolean {
        // blockingFirst holds the calling thread until the repository stream emits its first
        // value, and it throws if that stream completes without emitting.
        return repository.isTvChannelFavorite(channelId).blockingFirst()
    }

    /**
     * A BehaviorSubject, so each new subscriber to playlist gets the most recently selected
     * playlist at once.
     */
    private val playlistSubject = BehaviorSubject.create<Playlist>()

    fun loadPlaylist(playlist: Playlist) {
        playlistSubject.onNext(playlist)
        isLoadingSubject.onNext(true)
        // Disposes the previous playlist's subscription, so a slower earlier load cannot overwrite
        // this one. Favorite toggles use a separate container and are not affected.
        playlistDisposables.clear()
        playlistDisposables += when (playlist) {
            is AllPlaylist -> repository.tvChannels
            is RecentPlaylist -> repository.recentChannels
            is MostWatchedPlaylist -> repository.mostWatchedChannels
            is FavoritePlaylist -> repository.favoriteChannels
            is SearchPlaylist -> repository.findChannels(playlist.query)
            is LanguagePlaylist -> repository.getChannelsByLanguage(playlist.language.id)
            is CategoryPlaylist -> repository.getChannelsByCategory(playlist.category.id)
            is CountryPlayList -> repository.getChannelsByCountry(playlist.country.id)
            else -> {
                // An unrecognised Playlist subtype lowers the flag and returns without
                // subscribing. The earlier subscription is already cleared at this point, so
                // channels keeps its last list but no longer updates.
                isLoadingSubject.onNext(false)
                return
            }
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                isLoadingSubject.onNext(false)
                errorHandler(it)
            }, onNext = {
                isLoadingSubject.onNext(false)
                channelsSubject.onNext(it)
            })
    }

    /**
     * The debounce emits a value only after 200 ms pass with no newer one. A true followed by
     * false within 200 ms therefore emits just false. By default RxJava debounces on the
     * computation scheduler, so subscribers receive these values off the main thread.
     */
    val isLoading: Observable<Boolean> = isLoadingSubject.debounce(200, TimeUnit.MILLISECONDS)
    /**
     * This subject has no initial value, so subscribers see nothing until the first load delivers
     * a list.
     */
    val channels: Observable<List<TvChannel>> = channelsSubject
    val playlist: Observable<Playlist> = playlistSubject

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        playlistDisposables.clear()
    }
}
