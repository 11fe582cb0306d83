/*
 * Serves the movie catalogue and per-profile movie state as RxJava streams, joining server data
 * with local records. Catalogue lists, pages and searches combine the customer, publicApi and
 * config streams and restart through switchMap when any of them changes; most also restart only
 * when the profile's parental rating changes. Per-profile state (favorites, recent, unfinished
 * playback, aspect ratio) lives in featuredMoviesDao rows keyed by movie and profile id; each
 * write reads the row or makes a new one, changes a field and inserts it back. Playable streams
 * pass a PIN check on the title's tags first, then merge language and aspect-ratio preferences
 * into the server's stream.
 */
package com.belvofen.webtv.client.repository

import android.content.Context
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.PrivateApi
import com.belvofen.webtv.client.api.entities.common.IdRequest
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.repository.database.entity.MovieEntity
import com.belvofen.webtv.client.repository.database.entity.getPgLevel
import com.belvofen.webtv.client.repository.database.entity.getPgRating
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.ApiException
import com.belvofen.webtv.client.repository.util.getStringObservable
import com.belvofen.webtv.client.simple.util.Nullable
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function3
import io.reactivex.functions.Function5
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

/**
 * Obtained through the companion's AndroidSingleton. Its eager stream properties are built in the
 * constructor from streams the superclass supplies.
 */
class MoviesRepository(context: Context) : ApiRepository(context) {

    private val customerRepository = CustomerRepository.getInstance(context)
    private val preferenceRepository = PreferencesRepository.getInstance(context)
    /**
     * A getter, so AppDatabase.getInstance(context) runs on every access instead of being stored
     * in a field.
     */
    internal val db get() = AppDatabase.getInstance(context)
    /**
     * Per-movie audio choices, keyed by movie id; the subtitles file below uses the same layout.
     */
    private val audioPreferences = context.getSharedPreferences("audio_movies_preferences", Context.MODE_PRIVATE)
    private val subtitlesPreferences = context.getSharedPreferences("subtitles_movies_preferences", Context.MODE_PRIVATE)

    /**
     * Null, empty or whitespace-only input removes the movie's key, so no stored value is ever
     * blank. apply() writes asynchronously.
     */
    fun setPreferredAudioLanguage(movieId: String, language: String?) {
        with(audioPreferences.edit()) {
            if (language.isNullOrBlank()) remove(movieId) else putString(movieId, language)
            apply()
        }
    }

    fun setPreferredSubtitlesLanguage(movieId: String, language: String?) {
        with(subtitlesPreferences.edit()) {
            if (language.isNullOrBlank()) remove(movieId) else putString(movieId, language)
            apply()
        }
    }

    /**
     * A missing key is read as the "" default, and every value goes through
     * PreferredAudioLanguageNullifier before it reaches the caller.
     */
    fun getUserPreferredAudioLanguage(movieId: String): Observable<Nullable<String>> {
        return audioPreferences.getStringObservable(movieId, "").map { PreferredAudioLanguageNullifier(it) }
    }

    fun getUserPreferredSubtitlesLanguage(movieId: String): Observable<Nullable<String>> {
        return subtitlesPreferences.getStringObservable(movieId, "").map { PreferredSubtitlesLanguageNullifier(it) }
    }

    /**
     * Without the JvmName the property getter would be getCategories() on the JVM and clash with
     * the function of that name below; the same holds for languages, genres, recentMovies and
     * favoriteMovies.
     */
    @get:JvmName("categoriesValue")
    val categories: Observable<List<Category>> = Observables
            .combineLatest(customerRepository.customer, publicApi, config)
            .switchMap { MovieCategoriesSource(it) }

    /**
     * Built like categories, but private; getCountries() is its only accessor.
     */
    private val countries: Observable<List<Country>> = Observables
            .combineLatest(customerRepository.customer, publicApi, config)
            .switchMap { MovieCountriesSource(it) }
    @get:JvmName("languagesValue")
    val languages: Observable<List<Language>> = Observables
            .combineLatest(customerRepository.customer, publicApi, config)
            .switchMap { MovieLanguagesSource(it) }
    @get:JvmName("genresValue")
    val genres: Observable<List<Genre>> = Observables
            .combineLatest(customerRepository.customer, publicApi, config)
            .switchMap { GenresForTriple(it) }

    /**
     * Default catalogue: the sort key comes from config, and a new config restarts the load with
     * the new key.
     */
    private val movies: Observable<List<VideoTitle>> = config
            .switchMap { getMovies(it.ui.movies.catalog.sort) }

    /**
     * These three lists use fixed sort keys and are built once, when the repository is
     * constructed.
     */
    private val popularMovies: Observable<List<VideoTitle>> = getMovies("-rating")

    private val latestMovies: Observable<List<VideoTitle>> = getMovies("-created")

    private val oldestMovies: Observable<List<VideoTitle>> = getMovies("created")

    /**
     * Unfinished movies of the current profile, ranked by total time watched. Without a profile
     * the list is empty.
     */
    private val mostWatchedMovies: Observable<List<VideoTitle>> = customerRepository
            .currentProfile
            .switchMap {
                // A profile without a value or id gives an empty list instead of a database query.
                val profileId = it.value?.id
                if (profileId == null) {
                    Observable.just(emptyList())
                } else {
                    // all(profileId) is turned into an Observable, so any later emission from the
                    // DAO reruns the ranking below.
                    db.featuredMoviesDao
                            .all(profileId)
                            .subscribeOn(Schedulers.io())
                            .toObservable()
                }
            }
            .map { list ->
                list.filter { it.timeAddedToUnfinished != null }
                        .sortedByDescending { it.totalDuration!! * it.watchedTimes + it.playbackPosition }
                        .map { it.movieId }
            }
            .observeOn(Schedulers.io())
            .map { ids ->
                ids
                        .map { getMovie(it).onErrorReturn { VideoTitle() }.blockingFirst() }
                        .filter { it.id.isNotBlank() }
            }
            .switchMap { movies ->
                filterMoviesByPgLevel(movies)
            }
    /**
     * Movies the current profile opened, newest first by timeAddedToRecent. Fetching and filtering
     * work as in mostWatchedMovies.
     */
    @get:JvmName("recentMoviesValue")
    val recentMovies: Observable<List<VideoTitle>> = customerRepository
            .currentProfile
            .switchMap {
                // No profile id means an empty list.
                val profileId = it.value?.id
                if (profileId == null) {
                    Observable.just(emptyList())
                } else {
                    db.featuredMoviesDao
                            .all(profileId)
                            .subscribeOn(Schedulers.io())
                            .toObservable()
                }
            }
            .map { list ->
                list.filter { it.timeAddedToRecent != null }
                        .sortedByDescending { it.timeAddedToRecent }
                        .map { it.movieId }
            }
            .observeOn(Schedulers.io())
            .map { ids ->
                ids
                        .map { getMovie(it).onErrorReturn { VideoTitle() }.blockingFirst() }
                        .filter { it.id.isNotBlank() }
            }
            .switchMap { movies ->
                filterMoviesByPgLevel(movies)
            }

    /**
     * Recommendations restart whenever the stored history length changes. That length is handed to
     * RecommendedMoviesCombiner, which merges the profile's unfinished movies, its favorites and
     * the popular list. combineLatest waits until each of the three has emitted once.
     */
    private val recommendedMovies: Observable<List<VideoTitle>> = preferenceRepository
            .moviesHistoryLength
            .observeOn(Schedulers.computation())
            .switchMap { movieHistoryLength ->
                Observable.combineLatest(
                        customerRepository
                                .currentProfile
                                .switchMap { UnfinishedMoviesLoader(this)(it) }
                                .map { ids -> UnfinishedMoviesMapper(this)(ids) },
                        getFavoriteMovies(),
                        getPopularMovies(),
                        RecommendedMoviesCombiner<List<VideoTitle>, List<VideoTitle>, List<VideoTitle>, List<VideoTitle>>(movieHistoryLength)
                )
            }
            .switchMap { filterMoviesByPgLevel(it) }

    /**
     * Returns the shared stream built at construction, not a new request.
     */
    fun getCategories(): Observable<List<Category>> = categories

    /**
     * Keeps movies whose pgRating is at most the profile's level. For example, level 12 keeps
     * ratings 6 and 12 and drops 16. It emits again only when a profile change alters that level,
     * and then re-filters the same captured list.
     */
    internal fun filterMoviesByPgLevel(list: List<VideoTitle>): Observable<List<VideoTitle>> {
        return customerRepository
                .currentProfile
                .distinctUntilChanged { profile ->
                    profile.value.getPgLevel(context)
                }
                .map {
                    // getPgLevel is called on the profile value, which may be null; the result
                    // decides the cut-off.
                    val pgLevel = it.value.getPgLevel(context)
                    list.filter { movie -> movie.pgRating <= pgLevel }
                }
    }

    /**
     * Like the other plain getters here, it hands back a stream built once in the constructor.
     */
    fun getCountries(): Observable<List<Country>> = countries

    fun getLanguages(): Observable<List<Language>> = languages

    fun getGenres(): Observable<List<Genre>> = genres

    /**
     * One page of the catalogue. distinctUntilChanged on the rating skips profile switches that
     * keep the same rating. firstOrError turns the live chain into a Single holding only the first
     * page result.
     */
    fun getMovies(top: Int, skip: Int, sort: String?): Single<List<VideoTitle>> = customerRepository
            .currentProfile
            .distinctUntilChanged { profile ->
                profile.value.getPgRating(context)
            }
            .switchMap { profile ->
                Observables.combineLatest(
                        customerRepository.customer,
                        publicApi,
                        config
                ).switchMapSingle {
                    // MoviesPageLoader gets the repository itself, so it can reach this class's
                    // members.
                    MoviesPageLoader(sort, top, skip, profile, this@MoviesRepository)(it)
                }
            }
            .firstOrError()

    /**
     * Unlike the paged version, this stays live: a new profile rating or a new customer, API or
     * config emission reloads the list through CachedMoviesLoader.
     */
    private fun getMovies(sort: String): Observable<List<VideoTitle>> = customerRepository
            .currentProfile
            .distinctUntilChanged { profile ->
                profile.value.getPgRating(context)
            }
            .switchMap { profile ->
                Observables.combineLatest(
                        customerRepository.customer,
                        publicApi,
                        config
                ).switchMap {
                    // switchMap drops an unfinished load when a newer input arrives.
                    CachedMoviesLoader(sort, profile, this@MoviesRepository)(it)
                }
            }
            .subscribeOn(Schedulers.io())

    /**
     * The lists below reuse streams made at construction; each subscriber shares their inputs
     * rather than starting a separate pipeline.
     */
    fun getMovies(): Observable<List<VideoTitle>> = movies

    fun getPopularMovies(): Observable<List<VideoTitle>> = popularMovies

    /**
     * Paged form of the popular list with the same "-rating" key as popularMovies.
     */
    fun getPopularMovies(top: Int, skip: Int) = getMovies(top, skip, "-rating")

    fun getLatestMovies(): Observable<List<VideoTitle>> = latestMovies

    fun getOldestMovies(): Observable<List<VideoTitle>> = oldestMovies

    /**
     * Paged form of latestMovies, using the same "-created" key.
     */
    fun getLatestMovies(top: Int, skip: Int) = getMovies(top, skip, "-created")

    fun getMostWatchedMovies(): Observable<List<VideoTitle>> = mostWatchedMovies

    fun getRecentMovies(): Observable<List<VideoTitle>> = recentMovies

    fun getRecommendedMovies(): Observable<List<VideoTitle>> = recommendedMovies

    /**
     * Paged movies for a language; firstOrError makes it a Single of the first result.
     */
    fun getMoviesByLanguage(
            top: Int,
            skip: Int,
            languageId: String
    ) = customerRepository
            .currentProfile
            .distinctUntilChanged { profile ->
                profile.value.getPgRating(context)
            }
            .switchMap { profile ->
                Observables.combineLatest(
                        customerRepository.customer,
                        publicApi,
                        config
                ).switchMapSingle {
                    MoviesByLanguageSingleLoader(languageId, top, skip, profile, this@MoviesRepository)(it)
                }
            }
            .firstOrError()

    /**
     * Live form without paging. The default limit of Int.MAX_VALUE lets
     * MoviesByLanguageCacheLoader apply no practical cap.
     */
    fun getMoviesByLanguage(languageId: String, limit: Int = Int.MAX_VALUE) = customerRepository
            .currentProfile
            .distinctUntilChanged { profile ->
                profile.value.getPgRating(context)
            }
            .switchMap { profile ->
                Observables.combineLatest(
                        customerRepository.customer,
                        publicApi,
                        config
                ).switchMap {
                    MoviesByLanguageCacheLoader(languageId, limit, profile, this@MoviesRepository)(it)
                }
            }

    /**
     * Paged movies for a country, built like the language version.
     */
    fun getMoviesByCountry(
            top: Int,
            skip: Int,
            countryId: String
    ) = customerRepository
            .currentProfile
            .distinctUntilChanged { profile ->
                profile.value.getPgRating(context)
            }
            .switchMap { profile ->
                Observables.combineLatest(
                        customerRepository.customer,
                        publicApi,
                        config
                ).switchMapSingle {
                    CountryMoviesSingle(countryId, top, skip, profile, this@MoviesRepository)(it)
                }
            }
            .firstOrError()

    /**
     * Live country list with an optional limit, defaulting to Int.MAX_VALUE.
     */
    fun getMoviesByCountry(countryId: String, limit: Int = Int.MAX_VALUE) = customerRepository
            .currentProfile
            .distinctUntilChanged { profile ->
                profile.value.getPgRating(context)
            }
            .switchMap { profile ->
                Observables.combineLatest(
                        customerRepository.customer,
                        publicApi,
                        config
                ).switchMap {
                    CountryLimitMoviesObservable(countryId, limit, profile, this@MoviesRepository)(it)
                }
            }

    /**
     * Reads the rows for this movie id through get(id), which takes no profile id. A database
     * error is treated as no rows, and MovieDurationOrDefault then decides whether defaultValue is
     * used.
     */
    fun getMovieDuration(
            id: String,
            defaultValue: Long = 0L
    ): Observable<Long> = db
            .featuredMoviesDao
            .get(id)
            .onErrorReturn { emptyList() }
            .map { MovieDurationOrDefault(defaultValue)(it) }
            .toObservable()

    /**
     * Same lookup as the duration; a read error becomes an empty list before
     * PlaybackPositionResolver sees it.
     */
    fun getMoviePlaybackPosition(id: String): Observable<Long> {
        return db
                .featuredMoviesDao
                .get(id)
                .onErrorReturn { emptyList() }
                .map { PlaybackPositionResolver(it) }
                .toObservable()
    }

    /**
     * Re-reads the movie's rows each time currentProfile emits, although the query itself takes
     * only the movie id.
     */
    fun getMoviePlaybackProgress(movieId: String): Observable<Float> {
        return customerRepository
                .currentProfile
                .switchMap {
                    db.featuredMoviesDao
                            .get(movieId)
                            .subscribeOn(Schedulers.io())
                            .toObservable()
                }
                .map { PlaybackProgressResolver(it) }
    }

    /**
     * Saves where playback stopped for the current profile, taking only the first profile value.
     * Without a profile it completes without writing.
     */
    fun setMoviePlaybackPosition(
            id: String,
            position: Long,
            duration: Long
    ): Completable = customerRepository
            .currentProfile
            .firstElement()
            .flatMapCompletable {
                // The profile id is part of the row key, so positions are kept separately for each
                // profile.
                val profileId = it.value?.id
                if (profileId == null) {
                    Completable.complete()
                } else {
                    // The read, the change and the insert run in one action on the io scheduler,
                    // so the row is upserted.
                    Completable
                            .fromAction {
                                (db
                                        .featuredMoviesDao
                                        .getSingle(id, profileId) ?: MovieEntity(id, profileId))
                                        .let {
                                            // Playback stopped within the last minute starts over next time
                                            it.playbackPosition = when {
                                                // Example: duration 5,400,000 ms and position
                                                // 5,370,000 leave 30,000 ms, under 60,000, so 0 is
                                                // saved; at position 5,000,000 the position is kept.
                                                duration - position < TimeUnit.MINUTES.toMillis(1) -> 0L
                                                else -> position
                                            }
                                            it.totalDuration = duration
                                            // Setting this timestamp on every save is what puts
                                            // the movie into the mostWatchedMovies ranking.
                                            it.timeAddedToUnfinished = System.currentTimeMillis()
                                            db.featuredMoviesDao.insert(it)
                                            // Analytics gets the position as passed in, even when
                                            // 0 was stored.
                                            AnalyticsTracker.logMovieWatched(id, position)
                                        }
                            }
                            .subscribeOn(Schedulers.io())
                }
            }
    /**
     * Favorites of the current profile, newest addition first. Unlike the recent and most-watched
     * lists, this one is not passed through filterMoviesByPgLevel.
     */
    @get:JvmName("favoriteMoviesValue")
    val favoriteMovies: Observable<List<VideoTitle>> = customerRepository
            .currentProfile
            .switchMap {
                // No profile id gives an empty list.
                val profileId = it.value?.id
                if (profileId == null) {
                    Observable.just(emptyList())
                } else {
                    db.featuredMoviesDao
                            .all(profileId)
                            .subscribeOn(Schedulers.io())
                            .toObservable()
                }
            }
            .map { list ->
                list.filter { it.timeAddedToFavorite != null }
                        .sortedByDescending { it.timeAddedToFavorite }
                        .map { it.movieId }
            }
            .observeOn(Schedulers.io())
            .map { ids ->
                ids
                        .map { getMovie(it).onErrorReturn { VideoTitle() }.blockingFirst() }
                        .filter { it.id.isNotBlank() }
            }

    /**
     * recommendedMovies subscribes to this same stream through the getter.
     */
    fun getFavoriteMovies(): Observable<List<VideoTitle>> = favoriteMovies

    /**
     * A single title, refetched whenever publicApi or config emits. Many methods here start from
     * it, so its errors reach them as well.
     */
    fun getMovie(id: String): Observable<VideoTitle> = Observables
            .combineLatest(publicApi, config)
            .switchMap { GetMovieForPair(id)(it) }
            .subscribeOn(Schedulers.io())

    /**
     * Related titles with paging by limit and offset. Defaults are 25 items from offset 0, and the
     * load restarts on a new profile rating.
     */
    fun getRelatedMovies(movieId: String, limit: Int = 25, offset: Int = 0): Observable<List<VideoTitle>> = customerRepository
            .currentProfile
            .distinctUntilChanged { profile ->
                profile.value.getPgRating(context)
            }
            .switchMap { profile ->
                Observables.combineLatest(
                        customerRepository.customer,
                        publicApi,
                        config
                ).switchMap {
                    RelatedMoviesLoader(movieId, limit, profile, this@MoviesRepository, offset)(it)
                }
            }

    /**
     * The PIN check has to complete before the stream is loaded, because andThen subscribes to
     * loadMovieSource only after verify finishes. A failed check ends the stream without loading a
     * source.
     */
    fun getMovieSource(id: String): Observable<MediaStream> = getMovie(id)
            .switchMap {
                PinCodeVerification.verify(it.tags).andThen(loadMovieSource(id))
            }
            .doOnNext {
                // Called for every emitted stream, so a change of preference that emits again is
                // logged again.
                MovieViewLogger(id)(it)
            }

    /**
     * Combines five sources. The result emits only once each has emitted, and emits again when any
     * of them changes, such as a new subtitle preference.
     */
    private fun loadMovieSource(id: String): Observable<MediaStream> {
        val userPreferredAudioLanguage = getUserPreferredAudioLanguage(id)
        val primaryAudioLanguage = preferenceRepository.primaryAudioLanguage
        val secondaryAudioLanguage = preferenceRepository.secondaryAudioLanguage
        // The per-movie choice and the primary and secondary profile languages are merged by
        // PreferredAudioLanguagesCombiner into the ordered list handed to the stream.
        val audioLanguageSourceCombiner = Observable.combineLatest(
                userPreferredAudioLanguage,
                primaryAudioLanguage,
                secondaryAudioLanguage,
                PreferredAudioLanguagesCombiner()
        )

        val userPreferredSubtitlesLanguage = getUserPreferredSubtitlesLanguage(id)
        val primarySubtitlesLanguage = preferenceRepository.primarySubtitlesLanguage
        val secondarySubtitlesLanguage = preferenceRepository.secondarySubtitlesLanguage
        // Same merge for subtitles, with the per-movie subtitle choice taking the first slot.
        val subtitlesLanguageSourceCombiner = Observable.combineLatest(
                userPreferredSubtitlesLanguage,
                primarySubtitlesLanguage,
                secondarySubtitlesLanguage,
                PreferredSubtitlesLanguagesCombiner()
        )

        // The movie's stored ratio from the local rows; the user-wide ratio comes from
        // preferences.
        val movieAspectRatio = getMovieAspectRatio(id)
        val userAspectRatio = preferenceRepository.aspectRatio

        // A new privateApi emission fetches the stream again.
        val privateSource = privateApi
                .switchMap { privateSourceFor(id, it) }
                .subscribeOn(Schedulers.io())

        return Observable.combineLatest(
                audioLanguageSourceCombiner,
                subtitlesLanguageSourceCombiner,
                movieAspectRatio,
                userAspectRatio,
                privateSource,
                movieSourceCombiner
        )
    }

    /**
     * Marks the movie as opened by the current profile: it stamps the recent time and counts one
     * more viewing. Without a profile it completes without writing.
     */
    fun addMovieToRecent(id: String): Completable = customerRepository
            .currentProfile
            .firstElement()
            .flatMapCompletable {
                val profileId = it.value?.id
                if (profileId == null) {
                    Completable.complete()
                } else {
                    Completable
                            .fromAction {
                                (db
                                        .featuredMoviesDao
                                        .getSingle(id, profileId) ?: MovieEntity(id, profileId))
                                        .let {
                                            it.timeAddedToRecent = System.currentTimeMillis()
                                            // watchedTimes feeds the most-watched score, so every
                                            // call here raises that ranking.
                                            it.watchedTimes++
                                            db.featuredMoviesDao.insert(it)
                                        }
                            }
                            .subscribeOn(Schedulers.io())
                }
            }

    /**
     * Paged movies for a category, returned as a Single from the first result.
     */
    fun getMoviesByCategory(
            top: Int,
            skip: Int,
            categoryId: String
    ): Single<List<VideoTitle>> = customerRepository
            .currentProfile
            .distinctUntilChanged { profile ->
                profile.value.getPgRating(context)
            }
            .switchMap { profile ->
                Observables.combineLatest(
                        customerRepository.customer,
                        publicApi,
                        config
                ).switchMapSingle {
                    CategoryMoviesLoader(categoryId, top, skip, profile, this@MoviesRepository)(it)
                }
            }
            .firstOrError()

    /**
     * Live category list. subscribeOn sits inside the switchMap, so each inner load subscribes on
     * io.
     */
    fun getMoviesByCategory(categoryId: String): Observable<List<VideoTitle>> = customerRepository
            .currentProfile
            .distinctUntilChanged { profile ->
                profile.value.getPgRating(context)
            }
            .switchMap { profile ->
                Observables.combineLatest(
                        customerRepository.customer,
                        publicApi,
                        config
                ).switchMap {
                    CategoryMoviesObservable(categoryId, profile, this@MoviesRepository)(it)
                }.subscribeOn(Schedulers.io())
            }

    /**
     * Ids taken from the title are matched against the full genre list. The result follows changes
     * to both the title and the genre list.
     */
    fun getMovieGenres(id: String): Observable<List<Genre>> = getMovie(id)
            .observeOn(Schedulers.computation())
            .map { MovieGenresMapper(it) }
            .switchMap { ids -> getGenres().map { FilterGenresBySet(ids)(it) } }
            .observeOn(Schedulers.io())

    /**
     * Same pattern for categories, matched against the shared categories stream.
     */
    fun getMovieCategories(id: String): Observable<List<Category>> = getMovie(id)
            .observeOn(Schedulers.computation())
            .map { MovieCategoriesMapper(it) }
            .switchMap { ids -> getCategories().map { FilterCategoriesBySet(ids)(it) } }
            .observeOn(Schedulers.io())

    /**
     * Same pattern for countries.
     */
    fun getMovieCountries(id: String): Observable<List<Country>> = getMovie(id)
            .observeOn(Schedulers.computation())
            .map { MovieCountriesMapper(it) }
            .switchMap { ids -> getCountries().map { FilterCountriesBySet(ids)(it) } }
            .observeOn(Schedulers.io())

    /**
     * Same pattern for languages, filtered by MovieLanguagesFilter.
     */
    fun getMovieLanguages(id: String): Observable<List<Language>> = getMovie(id)
            .observeOn(Schedulers.computation())
            .map { MovieLanguagesMapper(it) }
            .switchMap { ids -> getLanguages().map { MovieLanguagesFilter(ids)(it) } }
            .observeOn(Schedulers.io())

    /**
     * Paged genre list. sort may be null and is passed to GenreMoviesSingle unchanged.
     */
    fun getMoviesByGenre(
            top: Int,
            skip: Int,
            genreId: String,
            sort: String? = null
    ): Single<List<VideoTitle>> = customerRepository
            .currentProfile
            .distinctUntilChanged { profile ->
                profile.value.getPgRating(context)
            }
            .switchMap { profile ->
                Observables.combineLatest(
                        customerRepository.customer,
                        publicApi,
                        config
                ).switchMapSingle {
                    GenreMoviesSingle(genreId, top, skip, sort, profile, this@MoviesRepository)(it)
                }
            }
            .firstOrError()

    /**
     * Live genre list, restarted on a new profile rating.
     */
    fun getMoviesByGenre(genreId: String): Observable<List<VideoTitle>> = customerRepository
            .currentProfile
            .distinctUntilChanged { profile ->
                profile.value.getPgRating(context)
            }
            .switchMap { profile ->
                Observables.combineLatest(
                        customerRepository.customer,
                        publicApi,
                        config
                ).switchMap {
                    MoviesByGenreCacheLoader(genreId, profile, this@MoviesRepository)(it)
                }.subscribeOn(Schedulers.io())
            }

    /**
     * Paged search, returning the first result as a Single.
     */
    fun findMovies(
            query: String,
            top: Int,
            skip: Int
    ) = customerRepository
            .currentProfile
            .distinctUntilChanged { profile ->
                profile.value.getPgRating(context)
            }
            .switchMap { profile ->
                Observables.combineLatest(
                        customerRepository.customer,
                        publicApi,
                        config
                ).switchMapSingle { FindMoviesSource(query, top, skip, profile, this@MoviesRepository)(it) }
            }
            .firstOrError()

    /**
     * Live search with no paging. Inner loads subscribe on io.
     */
    fun findMovies(
           query: String
    ): Observable<List<VideoTitle>> = customerRepository
            .currentProfile
            .distinctUntilChanged { profile ->
                profile.value.getPgRating(context)
            }
            .switchMap { profile ->
                Observables.combineLatest(
                        customerRepository.customer,
                        publicApi,
                        config
                ).switchMap {
                    FindMoviesForTriple(query, profile, this@MoviesRepository)(it)
                }.subscribeOn(Schedulers.io())
            }

    /**
     * Trailers go through the same PIN check on the title's tags as the main stream.
     */
    fun getTrailerSource(movieId: String, index: Int): Observable<MediaStream> = getMovie(movieId)
        .switchMap { PinCodeVerification.verify(it.tags).andThen(loadTrailerSource(movieId, index)) }

    /**
     * Trailers take only aspect ratios into account; trailerCombiner passes empty language lists.
     */
    private fun loadTrailerSource(movieId: String, index: Int): Observable<MediaStream> {
        val movieAspectRatio = getMovieAspectRatio(movieId)
        val userAspectRatio = preferenceRepository.aspectRatio

        // A new privateApi emission refetches the title, and so the trailer, even though
        // privateApi itself is not used.
        val privateSource = privateApi
                .observeOn(Schedulers.computation())
                .switchMap { trailerSourceFor(movieId, index) }
                .observeOn(Schedulers.io())

        return Observable.combineLatest(
                movieAspectRatio,
                userAspectRatio,
                privateSource,
                trailerCombiner
        )
    }

    /**
     * The movie's own stream, asked for by its id. A missing key or an empty list is a not-found
     * error.
     */
    private fun privateSourceFor(id: String, api: PrivateApi): Observable<MediaStream> = api
            .getVodSourcesById(IdRequest(id))
            .map {
                // The response maps ids to lists of streams; only the first stream for this id is
                // used.
                it[id]?.firstOrNull()
                        ?: throw ApiException(context.getString(R.string.this_stream_is_temporarily_unavailable), HttpURLConnection.HTTP_NOT_FOUND)
            }

    /**
     * The trailer at the given index of the movie's trailers; one past the end is a not-found
     * error.
     */
    private fun trailerSourceFor(movieId: String, index: Int): Observable<MediaStream> = getMovie(movieId)
            .map<MediaStream> {
                // getOrNull gives null for any index outside the list, negative indexes included,
                // and null becomes the not-found error.
                it.trailers.getOrNull(index)
                        ?: throw ApiException(context.getString(R.string.this_stream_is_temporarily_unavailable), HttpURLConnection.HTTP_NOT_FOUND)
            }

    /**
     * Used only when loadMovieSource runs, which is after construction, so declaring it below its
     * first use is fine. Arguments arrive in the order the five sources are listed in
     * combineLatest.
     */
    private val movieSourceCombiner =
            Function5<List<String>, List<String>, AspectRatio, AspectRatio, MediaStream, MediaStream> { audioLanguages, subtitlesLanguages, movieAspectRatio, userAspectRatio, stream ->
                stream.withPreferences(movieAspectRatio, userAspectRatio, audioLanguages, subtitlesLanguages)
            }

    /**
     * Passes empty audio and subtitle lists, so trailers get no language preference.
     */
    private val trailerCombiner =
            Function3<AspectRatio, AspectRatio, MediaStream, MediaStream> { movieAspectRatio, userAspectRatio, stream ->
                stream.withPreferences(movieAspectRatio, userAspectRatio, emptyList(), emptyList())
            }

    /**
     * Scans every row of the profile for this movie with a favorite time. With no profile the
     * answer is false.
     */
    fun isMovieFavorite(id: String): Observable<Boolean> = customerRepository
            .currentProfile
            .switchMap {
                val profileId = it.value?.id
                if (profileId == null) {
                    Observable.just(false)
                } else {
                    db.featuredMoviesDao
                            .all(profileId)
                            .subscribeOn(Schedulers.io())
                            .map { list -> list.any { movie -> movie.movieId == id && movie.timeAddedToFavorite != null } }
                            .toObservable()
                }
            }

    /**
     * Takes the first profile value with firstOrError, so this errors if currentProfile completes
     * without one. The add and remove methods below use firstElement and complete in that case.
     */
    fun setMovieFavorite(
            id: String,
            isFavorite: Boolean
    ): Completable = customerRepository
            .currentProfile
            .firstOrError()
            .flatMapCompletable {
                val profileId = it.value?.id
                if (profileId == null) {
                    Completable.complete()
                } else {
                    Completable
                            .fromAction {
                                (db
                                        .featuredMoviesDao
                                        .getSingle(id, profileId) ?: MovieEntity(id, profileId))
                                        .let {
                                            // Clearing the favorite sets the time to null but
                                            // keeps the row and its other fields.
                                            it.timeAddedToFavorite = if (isFavorite) System.currentTimeMillis() else null
                                            db.featuredMoviesDao.insert(it)
                                        }
                            }
                            .subscribeOn(Schedulers.io())
                }
            }

    /**
     * Flips the favorite state and returns the new state. Without a profile it returns false and
     * writes nothing.
     */
    fun toggleMovieFavorite(
            id: String
    ): Single<Boolean> = customerRepository
            .currentProfile
            .firstOrError()
            .flatMap {
                val profileId = it.value?.id
                if (profileId == null) {
                    Single.just(false)
                } else {
                    Single
                            .fromCallable {
                                (db
                                        .featuredMoviesDao
                                        .getSingle(id, profileId) ?: MovieEntity(id, profileId))
                                        .let {
                                            if (it.timeAddedToFavorite == null) {
                                                it.timeAddedToFavorite = System.currentTimeMillis()
                                            } else {
                                                it.timeAddedToFavorite = null
                                            }
                                            db.featuredMoviesDao.insert(it)
                                            // Read after the insert, so it reports the state that
                                            // was just saved.
                                            it.timeAddedToFavorite != null
                                        }
                            }
                            .subscribeOn(Schedulers.io())
                            .doOnSuccess { isFavorite ->
                               MovieFavoriteLogger(id)(isFavorite)
                            }
                }
            }

    /**
     * Favorites the movie with the current time. Calling it again for a movie already favorited
     * renews the time and moves it to the front of favoriteMovies.
     */
    fun addMovieToFavorites(id: String): Completable = customerRepository
            .currentProfile
            .firstElement()
            .flatMapCompletable {
                val profileId = it.value?.id
                if (profileId == null) {
                    Completable.complete()
                } else {
                    Completable
                            .fromAction {
                                (db
                                        .featuredMoviesDao
                                        .getSingle(id, profileId) ?: MovieEntity(id, profileId))
                                        .let {
                                            it.timeAddedToFavorite = System.currentTimeMillis()
                                            db.featuredMoviesDao.insert(it)
                                        }
                            }
                            .subscribeOn(Schedulers.io())
                            .doOnComplete {
                                // Logs only after the write completes; without a profile nothing
                                // is logged.
                                AnalyticsTracker.logMovieFavorite(id, true)
                            }
                }
            }

    /**
     * If no row exists, a new one is still inserted, with no favorite time set.
     */
    fun removeMovieFromFavorites(id: String): Completable = customerRepository
            .currentProfile
            .firstElement()
            .flatMapCompletable {
                val profileId = it.value?.id
                if (profileId == null) {
                    Completable.complete()
                } else {
                    Completable
                            .fromAction {
                                (db
                                        .featuredMoviesDao
                                        .getSingle(id, profileId) ?: MovieEntity(id, profileId))
                                        .let {
                                            it.timeAddedToFavorite = null
                                            db.featuredMoviesDao.insert(it)
                                        }
                            }
                            .subscribeOn(Schedulers.io())
                            .doOnComplete {
                                // Logs the removal only after the write succeeds.
                                AnalyticsTracker.logMovieFavorite(id, false)

                            }
                }
            }

    /**
     * Reads the movie's rows by id alone and maps them through MovieAspectRatioMapper. Unlike the
     * duration lookup, a database error is passed on, and loadMovieSource and loadTrailerSource
     * then fail too.
     */
    fun getMovieAspectRatio(
            id: String
    ): Observable<AspectRatio> = db
            .featuredMoviesDao
            .get(id)
            .map { MovieAspectRatioMapper(it) }
            .toObservable()

    /**
     * Stores a per-movie ratio for the current profile, read back by getMovieAspectRatio when a
     * stream is built. Without a profile nothing is written.
     */
    fun setMovieAspectRatio(
            id: String,
            ratio: AspectRatio
    ): Completable = customerRepository
            .currentProfile
            .firstElement()
            .flatMapCompletable {
                val profileId = it.value?.id
                if (profileId == null) {
                    Completable.complete()
                } else {
                    Completable
                            .fromAction {
                                (db
                                        .featuredMoviesDao
                                        .getSingle(id, profileId) ?: MovieEntity(id, profileId))
                                        .let {
                                            it.aspectRatio = ratio
                                            db.featuredMoviesDao.insert(it)
                                        }
                            }
                            .subscribeOn(Schedulers.io())
                }
            }

    /**
     * Count of the profile's favorites, computed by the DAO. It emits 0 when the profile has no
     * id.
     */
    val favoriteCount: Observable<Int> = customerRepository
            .currentProfile
            .switchMap {
                val profileId = it.value?.id
                if (profileId == null) {
                    Observable.just(0)
                } else {
                    db.featuredMoviesDao
                            .getFavoriteCount(profileId)
                            .subscribeOn(Schedulers.io())
                            .toObservable()
                }
            }

    /**
     * Supplies the shared instance through AndroidSingleton, which calls onCreateInstance to build
     * it.
     */
    companion object : AndroidSingleton<MoviesRepository>() {

        /**
         * Two minutes, which is 120,000 ms.
         */
        internal val WATCHED_MOVIE_POSITION_VISIBILITY_THRESHOLD = TimeUnit.MINUTES.toMillis(2)

        override fun onCreateInstance(context: Context): MoviesRepository {
            return MoviesRepository(context)
        }
    }
}
