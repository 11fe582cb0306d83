/*
 * Builds the movie catalog's playlist column. Six fixed entries come first, search with an empty
 * query among them. After them come the repository's categories, genres, languages and countries,
 * each turned into its own kind of playlist.
 */
package com.belvofen.webtv.client.simple.model.vod.catalog

import android.app.Application
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CatalogViewModel
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.CountryPlayList
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.GenrePlaylist
import com.belvofen.webtv.client.simple.model.LanguagePlaylist
import com.belvofen.webtv.client.simple.model.LatestAddtionsPlaylist
import com.belvofen.webtv.client.simple.model.PopularPlaylist
import com.belvofen.webtv.client.simple.model.RecentPlaylist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import io.reactivex.rxkotlin.Observables

/**
 * The movie catalog's playlists: the fixed ones, then the categories, genres, languages and
 * countries of the movies.
 */
class MoviesCatalogViewModel(app: Application) : CatalogViewModel(app, { context ->
    val repository = MoviesRepository.getInstance(context)
    /**
     * combineLatest waits until all four lists have emitted, then rebuilds the whole list whenever
     * any of them changes. Example: 3 categories, 4 genres, 2 languages and 1 country give
     * 6+3+4+2+1 = 16 entries.
     */
    Observables.combineLatest(
        repository.getCategories(),
        repository.getGenres(),
        repository.getLanguages(),
        repository.getCountries()
    ) { categories, genres, languages, countries ->
        listOf(SearchPlaylist(""), AllPlaylist(), LatestAddtionsPlaylist(), PopularPlaylist(), FavoritePlaylist(), RecentPlaylist()) +
            categories.map { CategoryPlaylist(it) } +
            genres.map { GenrePlaylist(it) } +
            languages.map { LanguagePlaylist(it) } +
            countries.map { CountryPlayList(it) }
    }
})
