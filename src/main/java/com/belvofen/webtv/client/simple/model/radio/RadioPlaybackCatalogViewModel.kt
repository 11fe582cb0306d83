/*
 * Backs the station list during radio playback. The column's playlists come from
 * RadioCatalogViewModel.playlists, so it has no search entry. channels holds the stations of the
 * current playlist, which itemsOfPlaylist loads again on each new pick and on each refresh. Each
 * load sets the loading flag to true before it starts and back to false when it ends or fails.
 */
package com.belvofen.webtv.client.simple.model.radio

import android.app.Application
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.simple.model.CatalogViewModel
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.CountryPlayList
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.LanguagePlaylist
import com.belvofen.webtv.client.simple.model.MostWatchedPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.RecentPlaylist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The station list over radio playback: the radio playlists (search aside), and the stations of
 * the one picked.
 */
class RadioPlaybackCatalogViewModel(app: Application) : CatalogViewModel(app, { context ->
    RadioCatalogViewModel.playlists(context)
}) {
    // Must be set before channels, because the base class has already emitted a playlist and a
    // refresh, so channels' initializer calls the load lambda at once.
    private val repository = RadioRepository.getInstance(app)
    // Declared before channels, which passes it to itemsOfPlaylist. The first load sets it to true
    // while the object is still being built, so a later declaration would still be null then.
    private val isLoadingSubject = BehaviorSubject.createDefault(false)

    // The base currentPlaylist under another name; pushing a playlist into it switches the
    // stations.
    val playlist: BehaviorSubject<Playlist> get() = currentPlaylist

    // Repeated values are dropped.
    fun isPlaylistLoading(): Observable<Boolean> = isLoadingSubject.distinctUntilChanged()

    // Each playlist type maps to one repository stream. AllPlaylist and any type not listed fall
    // to the else branch, which loads every station. Example: a CategoryPlaylist loads
    // getRadioChannelsByCategory(category.id). A new pick replaces a load still running.
    val channels: BehaviorSubject<List<RadioChannel>> = itemsOfPlaylist(isLoadingSubject) { playlist ->
        when (playlist) {
            is FavoritePlaylist -> repository.favoriteChannels
            is RecentPlaylist -> repository.recentChannels
            is MostWatchedPlaylist -> repository.mostListenedChannels
            is SearchPlaylist -> repository.findStations(playlist.query)
            is CategoryPlaylist -> repository.getRadioChannelsByCategory(playlist.category.id)
            is LanguagePlaylist -> repository.getRadioChannelsByLanguage(playlist.language.id)
            is CountryPlayList -> repository.getRadioChannelsByCountry(playlist.country.id)
            else -> repository.radioChannels
        }
    }
}
