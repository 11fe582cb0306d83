/*
 * Builds the TV show catalog's playlist column. Four fixed entries come first, search with an
 * empty query among them. After them come the repository's categories, genres, languages and
 * countries, each turned into its own kind of playlist.
 */
package com.belvofen.webtv.client.simple.model.vod.catalog.tv_shows

import android.app.Application
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CatalogViewModel
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.CountryPlayList
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.GenrePlaylist
import com.belvofen.webtv.client.simple.model.LanguagePlaylist
import com.belvofen.webtv.client.simple.model.RecentPlaylist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import io.reactivex.rxkotlin.Observables

/**
 * The TV show catalog's playlists: the fixed ones, then the categories, genres, languages and
 * countries of the shows.
 */
class TvShowsCatalogViewModel(app: Application) : CatalogViewModel(app, { context ->
    val repository = TvShowsRepository.getInstance(context)
    /**
     * Nothing is emitted until all four lists have arrived, and any later change rebuilds the
     * whole list. Example: 2 categories, 3 genres, 1 language and 2 countries give 4+2+3+1+2 = 12
     * entries.
     */
    Observables.combineLatest(
        repository.getCategories(),
        repository.getGenres(),
        repository.getLanguages(),
        repository.getCountries()
    ) { categories, genres, languages, countries ->
        listOf(SearchPlaylist(""), AllPlaylist(), FavoritePlaylist(), RecentPlaylist()) +
            categories.map { CategoryPlaylist(it) } +
            genres.map { GenrePlaylist(it) } +
            languages.map { LanguagePlaylist(it) } +
            countries.map { CountryPlayList(it) }
    }
})
