/*
 * Builds the rows of the movie catalog screen. Each refresh fetches fixed lists (all, popular,
 * latest, recent, favorites) plus one list per category, genre, country and language from
 * MoviesRepository. It merges them with combineLatest into one map from Playlist to row items.
 * Results go out through two BehaviorSubjects: a State that moves from LoadingState to
 * ContentState or ErrorState, and the latest playlist map. onRefresh runs once from init, and each
 * later call replaces the previous subscription; onCleared drops it.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.modern.presenter.ViewAllPresenter.ViewAllItem
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.CountryPlayList
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.GenrePlaylist
import com.belvofen.webtv.client.simple.model.LanguagePlaylist
import com.belvofen.webtv.client.simple.model.LatestAddtionsPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.PopularPlaylist
import com.belvofen.webtv.client.simple.model.RecentPlaylist
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class MoviesCatalogViewModel(
    app: Application
) : AndroidViewModel(app) {
    companion object {
        /**
         * Used both as the page size asked of the repository and as the row length that earns a
         * ViewAllItem.
         */
        private const val TOP = 10
    }

    val moviesRepository = MoviesRepository.getInstance(app)

    private val disposables = CompositeDisposable()

    /**
     * Replays the latest state to each new subscriber and starts at LoadingState, so a screen
     * attached mid-load still sees loading.
     */
    private val mState = BehaviorSubject.createDefault<State>(LoadingState)

    /**
     * Starts with an empty map, so subscribers get an empty catalog until the first combined
     * result arrives.
     */
    private val mPlaylists = BehaviorSubject.createDefault(emptyMap<Playlist, List<Any>>())

    /**
     * LoadingState and ContentState are singletons, so each repeated ContentState from a later
     * emission is filtered out here; ErrorState compares by its error.
     */
    val state = mState.distinctUntilChanged()

    val playlists: Observable<Map<Playlist, List<Any>>> = mPlaylists

    init {
        onRefresh()
    }

    fun onRefresh() {
        mState.onNext(LoadingState)

        // clear() disposes the previous combined stream so a slower, older result cannot overwrite
        // the new one, while the composite stays usable for the subscription added below.
        disposables.clear()

        val movies = moviesRepository
            .getMovies(TOP, 0, null)
            .toObservable()

        val popular = moviesRepository
            .getPopularMovies(TOP, 0)
            .toObservable()

        val latest = moviesRepository
            .getLatestMovies(TOP, 0)
            .toObservable()

        // Recent and favorite lists take no size argument, so the combiner trims them with
        // subList.
        val recentMovies = moviesRepository
            .getRecentMovies()

        val favoriteMovies = moviesRepository
            .getFavoriteMovies()

        val categories = moviesRepository
            .getCategories()
        // switchMapSingle drops an unfinished per-category fetch when the category list emits
        // again. flatMapSingle runs the requests concurrently, so list and map order follow
        // completion order. An empty category list yields an empty map, and equal categories keep
        // the last result.
        val categoryMaps = categories
            .switchMapSingle { categories ->
                Observable.fromIterable(categories)
                    .flatMapSingle { category ->
                        moviesRepository
                            .getMoviesByCategory(TOP, 0, category.id)
                            .map { category to it }
                    }
                    .toList()
                    .map { it.toMap() }
            }

        val genres = moviesRepository
            .getGenres()
        // Same fan-out as for categories, one request per genre.
        val genreMaps = genres
            .switchMapSingle { genres ->
                Observable.fromIterable(genres)
                    .flatMapSingle { genre ->
                        moviesRepository
                            .getMoviesByGenre(TOP, 0, genre.id)
                            .map { genre to it }
                    }
                    .toList()
                    .map { it.toMap() }
            }

        val countries = moviesRepository
            .getCountries()
        // Same fan-out, one request per country.
        val countryMaps = countries
            .switchMapSingle { countries ->
                Observable.fromIterable(countries)
                    .flatMapSingle { country ->
                        moviesRepository
                            .getMoviesByCountry(TOP, 0, country.id)
                            .map { country to it }
                    }
                    .toList()
                    .map { it.toMap() }
            }

        val languages = moviesRepository
            .getLanguages()
        // Same fan-out, one request per language.
        val languageMaps = languages
            .switchMapSingle { languages ->
                Observable.fromIterable(languages)
                    .flatMapSingle { language ->
                        moviesRepository
                            .getMoviesByLanguage(TOP, 0, language.id)
                            .map { language to it }
                    }
                    .toList()
                    .map { it.toMap() }
            }

        // Rows that reach TOP items get a trailing "view all" entry
        val combined = Observables.combineLatest(
            movies,
            popular,
            latest,
            recentMovies,
            favoriteMovies,
            categoryMaps,
            genreMaps,
            countryMaps,
            languageMaps
        ) { allList,
            popularList,
            latestList,
            recentList,
            favoriteList,
            categoryMap,
            genreMap,
            countryMap,
            languageMap ->
            val map = mutableMapOf<Playlist, List<Any>>()

            val allPlaylist = AllPlaylist()
            // Not trimmed because the request already asked for TOP; 9 items stay as they are,
            // while 10 items become 11 with the ViewAllItem.
            map[allPlaylist] = when {
                allList.size < TOP -> allList
                else -> allList + ViewAllItem
            }

            val popularPlaylist = PopularPlaylist()
            map[popularPlaylist] = when {
                popularList.size < TOP -> popularList
                else -> popularList + ViewAllItem
            }

            val latestAdditionPlaylist = LatestAddtionsPlaylist()
            map[latestAdditionPlaylist] = when {
                latestList.size < TOP -> latestList
                else -> latestList + ViewAllItem
            }

            val recentPlaylist = RecentPlaylist()
            // With 15 recent items the row becomes items 0..9 plus ViewAllItem, 11 entries.
            map[recentPlaylist] = when {
                recentList.size < TOP -> recentList
                else -> recentList.subList(0, TOP) + ViewAllItem
            }

            val favoritePlaylist = FavoritePlaylist()
            map[favoritePlaylist] = when {
                favoriteList.size < TOP -> favoriteList
                else -> favoriteList.subList(0, TOP) + ViewAllItem
            }

            // mutableMapOf keeps insertion order, so the fixed rows come first, followed by
            // category, genre, country and language rows in that order.
            categoryMap.forEach { (category, movieList) ->
                val playlist = CategoryPlaylist(category)
                map[playlist] = when {
                    movieList.size < TOP -> movieList
                    else -> movieList.subList(0, TOP) + ViewAllItem
                }
            }

            genreMap.forEach { (genre, movieList) ->
                val playlist = GenrePlaylist(genre)
                map[playlist] = when {
                    movieList.size < TOP -> movieList
                    else -> movieList.subList(0, TOP) + ViewAllItem
                }
            }

            countryMap.forEach { (country, movieList) ->
                val playlist = CountryPlayList(country)
                map[playlist] = when {
                    movieList.size < TOP -> movieList
                    else -> movieList.subList(0, TOP) + ViewAllItem
                }
            }

            languageMap.forEach { (language, movieList) ->
                val playlist = LanguagePlaylist(language)
                map[playlist] = when {
                    movieList.size < TOP -> movieList
                    else -> movieList.subList(0, TOP) + ViewAllItem
                }
            }

            map
        }

        // combineLatest emits only once all nine sources have emitted, then rebuilds the whole map
        // whenever any one emits again. An error from any source ends the stream. playlists keeps
        // its last map, and only onRefresh resubscribes.
        disposables += combined
            .subscribeBy(
                onError = {
                    mState.onNext(ErrorState(it))
                },
                onNext = {
                    mState.onNext(ContentState)
                    mPlaylists.onNext(it)
                }
            )
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels in-flight repository requests so no callbacks reach the subjects after the
        // ViewModel is gone.
        disposables.clear()
    }

    /**
     * Marker type for the three screen states below.
     */
    interface State

    object LoadingState : State
    object ContentState : State
    /**
     * Holds the Throwable from whichever combined source failed.
     */
    data class ErrorState(val error: Throwable) : State
}
