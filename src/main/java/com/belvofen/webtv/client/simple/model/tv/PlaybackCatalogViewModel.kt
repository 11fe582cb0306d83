/*
 * Backs the channel list over live TV. The column's playlists come from
 * TvCatalogViewModel.playlists, so it has no search entry. channels holds the TV channels of the
 * current playlist, which itemsOfPlaylist loads again on each new pick and on each refresh. Each
 * load sets the loading flag to true before it starts and back to false when it ends or fails.
 */
package com.belvofen.webtv.client.simple.model.tv

import android.app.Application
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.model.CatalogViewModel
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.CountryPlayList
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.LanguagePlaylist
import com.belvofen.webtv.client.simple.model.MostWatchedPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.RecentPlaylist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import com.belvofen.webtv.client.simple.model.tv.catalog.TvCatalogViewModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The channel list over live TV: the TV playlists, and the channels of the one picked.
 */
class PlaybackCatalogViewModel(app: Application) : CatalogViewModel(app, TvCatalogViewModel::playlists) {
    /**
     * Needed before channels: the base class has already emitted a playlist and a refresh, so
     * channels' initializer runs the load lambda while the object is built.
     */
    private val repository = TvRepository.getInstance(app)
    /**
     * Must come before channels, which hands it to itemsOfPlaylist. The first load sets it to true
     * at once.
     */
    private val isLoadingSubject = BehaviorSubject.createDefault(false)

    /**
     * The base currentPlaylist under another name; pushing a playlist into it switches the
     * channels.
     */
    val playlist: BehaviorSubject<Playlist> get() = currentPlaylist

    /**
     * Repeated values are dropped, so the view sees only real changes.
     */
    val isPlaylistLoading: Observable<Boolean> = isLoadingSubject.distinctUntilChanged()

    /**
     * AllPlaylist and any type not listed fall to the else branch, which loads all TV channels.
     * Example: a LanguagePlaylist loads getTvChannelsByLanguage(language.id). switchMap drops a
     * load still running when a new pick arrives.
     */
    val channels: BehaviorSubject<List<TvChannel>> = itemsOfPlaylist(isLoadingSubject) { playlist ->
        when (playlist) {
            is FavoritePlaylist -> repository.favoriteChannels
            is RecentPlaylist -> repository.recentChannels
            is MostWatchedPlaylist -> repository.mostWatchedChannels
            is SearchPlaylist -> repository.findChannels(playlist.query)
            is CategoryPlaylist -> repository.getTvChannelsByCategory(playlist.category.id)
            is LanguagePlaylist -> repository.getTvChannelsByLanguage(playlist.language.id)
            is CountryPlayList -> repository.getTvChannelsByCountry(playlist.country.id)
            else -> repository.tvChannels
        }
    }
}
