/*
 * Builds the TV catalog's playlist column: a search playlist with an empty query first, then the
 * list from playlists. playlists combines the repository's categories, languages and countries.
 * combineLatest emits nothing until all three have emitted once, then emits a whole new list
 * whenever any of them changes.
 */
package com.belvofen.webtv.client.simple.model.tv.catalog

import android.app.Application
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CatalogViewModel
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.CountryPlayList
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.LanguagePlaylist
import com.belvofen.webtv.client.simple.model.MostWatchedPlaylist
import com.belvofen.webtv.client.simple.model.RecentPlaylist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

/**
 * The TV catalog's playlists: the fixed ones, then the categories, languages and countries of
 * the channels.
 */
class TvCatalogViewModel(app: Application) : CatalogViewModel(app, { context ->
    playlists(context).map { listOf(SearchPlaylist("")) + it }
}) {
    // playlists is used as is by PlaybackCatalogViewModel too, so the channel list over playback
    // gets every entry but search.
    companion object {
        /**
         * All TV playlists but search; the channel list during playback offers these.
         */
        fun playlists(context: Application): Observable<List<Playlist>> {
            val repository = TvRepository.getInstance(context)
            // Order: four fixed playlists, then categories, languages and countries. Example: 5
            // categories, 2 languages and 0 countries give 4+5+2 = 11 entries, or 12 with search.
            return Observables.combineLatest(repository.categories, repository.languages, repository.countries) { categories, languages, countries ->
                listOf(AllPlaylist(), FavoritePlaylist(), RecentPlaylist(), MostWatchedPlaylist()) +
                    categories.map { CategoryPlaylist(it) } +
                    languages.map { LanguagePlaylist(it) } +
                    countries.map { CountryPlayList(it) }
            }
        }
    }
}
