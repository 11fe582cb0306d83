/*
 * Loads radio channel lists for the playlist a screen selects and exposes them as streams.
 * loadPlaylist publishes the playlist, turns loading on, cancels the previous load and subscribes
 * to the repository stream that matches the playlist type. Each emission turns loading off and
 * replaces the channel list on the main thread. Favorite toggles and checks go straight to the
 * repository, and errors go to the handler set through onError.
 */
package com.belvofen.webtv.client.simple.model.radio

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.repository.RadioRepository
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

class RadioChannelsViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = RadioRepository.getInstance(app)
    private val disposables = CompositeDisposable()
    private val favoriteDisposables = CompositeDisposable()

    /**
     * Created with no initial value, so channels emits nothing until the first load delivers a
     * list.
     */
    private val channelsSubject = BehaviorSubject.create<List<RadioChannel>>()
    private val isLoadingSubject = BehaviorSubject.createDefault(false)

    private var errorHandler: (Throwable) -> Unit = {}
    fun onError(handler: (Throwable) -> Unit) {
        errorHandler = handler
    }

    fun toggleFavorite(channelId: String) {
        // The toggle is held apart from the container that loadPlaylist clears, so loading a
        // playlist lets a toggle still in flight finish.
        favoriteDisposables += repository.toggleRadioChannelFavorite(channelId).subscribe()
    }

    fun isFavorite(channelId: String): Boolean {
        // Blocks the calling thread until the repository stream gives its first value, and
        // blockingFirst throws if that stream completes without one.
        return repository.isRadioChannelFavorite(channelId).blockingFirst()
    }

    /**
     * Only a value that stays unchanged for 200 ms gets through, so a load that starts and
     * finishes inside that window emits just false and no spinner flashes. Debounced values arrive
     * on the computation scheduler, not the main thread.
     */
    val isLoading = isLoadingSubject.debounce(200, TimeUnit.MILLISECONDS)
    val channels: Observable<List<RadioChannel>> = channelsSubject

    private val playlistSubject = BehaviorSubject.create<Playlist>()
    val playlist: Observable<Playlist> = playlistSubject

    fun loadPlaylist(playlist: Playlist) {
        playlistSubject.onNext(playlist)
        isLoadingSubject.onNext(true)
        // Clearing before the new subscription stops the previous playlist's stream, so a slower
        // earlier request cannot overwrite the newest list.
        disposables.clear()
        // Playlist types not listed here return without subscribing, after the previous load has
        // already been cleared.
        disposables += when (playlist) {
            is AllPlaylist -> repository.radioChannels
            is FavoritePlaylist -> repository.favoriteChannels
            is LanguagePlaylist -> repository.getRadioChannelsByLanguage(playlist.language.id)
            is CountryPlayList -> repository.getRadioChannelsByCountry(playlist.country.id)
            is CategoryPlaylist -> repository.getRadioChannelsByCategory(playlist.category.id)
            is MostWatchedPlaylist -> repository.mostListenedChannels
            is RecentPlaylist -> repository.recentChannels
            is SearchPlaylist -> repository.findStations(playlist.query)
            else -> return
        }.observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = {
                isLoadingSubject.onNext(false)
                errorHandler(it)
            },
            onNext = {
                isLoadingSubject.onNext(false)
                channelsSubject.onNext(it)
            }
        )
    }

    /**
     * dispose, unlike clear, also disposes anything added afterwards, so a toggle started after
     * this point is cancelled at once.
     */
    override fun onCleared() {
        disposables.dispose()
        favoriteDisposables.dispose()
        super.onCleared()
    }
}
