/*
 * Serves TV show data to the app by joining network calls (publicApi, privateApi and config from
 * ApiRepository) with a per-profile local database and two SharedPreferences files that hold
 * per-show language choices. Catalog queries are rebuilt with switchMap from the current profile
 * and from customer, public API and config, so any new emission from these restarts the request.
 * Playback writes go into the database through loadEpisodeSource, the favorite setters and the
 * position setters. The recent, most-watched and favorite streams read those same rows back and
 * turn each stored show id into a full show or episode with a blocking lookup. The companion
 * object supplies the singleton instance and adds the content URL prefix to image paths.
 */
package com.belvofen.webtv.client.repository

import android.content.Context
import android.content.SharedPreferences

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.PrivateApi
import com.belvofen.webtv.client.api.entities.common.IdRequest

import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.repository.database.entity.TvEpisodeEntity
import com.belvofen.webtv.client.repository.database.entity.TvShowEntity
import com.belvofen.webtv.client.repository.database.entity.getPgRating
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.ApiException
import com.belvofen.webtv.client.repository.util.getStringObservable
import com.belvofen.webtv.client.simple.util.Nullable

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers

import java.net.HttpURLConnection

/**
 * All the shared streams below are built once, when the instance is constructed, and the matching
 * no-argument getters hand out these same objects instead of building new ones.
 */
class TvShowsRepository(context: Context) : ApiRepository(context) {
    private val customerRepository: CustomerRepository = CustomerRepository.getInstance(context)
    internal val db: AppDatabase = AppDatabase.getInstance(context)
    private val preferencesRepository: PreferencesRepository = PreferencesRepository.getInstance(context)
    /**
     * Both preference files are keyed by tvShowId and hold a language string. A missing key means
     * the user has made no choice for that show.
     */
    private val audioPreferences: SharedPreferences = context.getSharedPreferences("audio_movies_preferences", Context.MODE_PRIVATE)
    private val subtitlesPreferences: SharedPreferences = context.getSharedPreferences("subtitles_movies_preferences", Context.MODE_PRIVATE)

    /**
     * The 20 newest shows, loaded with expand set to true through getLatestTvShows(top, skip).
     * This is what the no-argument getLatestTvShows() returns.
     */
    private val latestTvShows: Observable<List<TvShow>> = getLatestTvShows(20, 0)

    /**
     * Rebuilt whenever the profile emits. With no profile it emits an empty list, and otherwise it
     * maps every show row of that profile into the episodes it holds.
     */
    private val unfinishedEpisodes: Observable<List<TvShowEpisode>> = customerRepository.currentProfile.switchMap { profile ->
        val profileId = profile.value?.id
        if (profileId == null) Observable.just(emptyList()) else db.tvShowsDao.all(profileId).subscribeOn(Schedulers.io()).map { UnfinishedEpisodesMapper(this)(it) }.toObservable()
    }

    /**
     * The history length is split evenly between latest and popular shows using integer division.
     * For example, 10 gives 5 of each, and 7 gives 3 of each. A new length restarts all three
     * sources, and the combiner is given the full length.
     */
    private val recommendedTvShows: Observable<List<TvShow>> = preferencesRepository.moviesHistoryLength.observeOn(Schedulers.computation()).switchMap { historyLength ->
        Observable.combineLatest(getFavoriteTvShows(), getLatestTvShows(historyLength / 2, 0), getPopularTvShows(historyLength / 2, 0), RecommendedMoviesCombiner<List<TvShow>, List<TvShow>, List<TvShow>, List<TvShow>>(historyLength))
    }
    @get:JvmName("categoriesValue")
    val categories: Observable<List<Category>> = Observables.combineLatest(customerRepository.customer, publicApi, config).switchMap { TvShowCategoriesSource(it) }
    @get:JvmName("languagesValue")
    val languages: Observable<List<Language>> = Observables.combineLatest(customerRepository.customer, publicApi, config).switchMap { TvShowLanguagesSource(it) }
    @get:JvmName("genresValue")
    val genres: Observable<List<Genre>> = Observables.combineLatest(customerRepository.customer, publicApi, config).switchMap { TvShowGenresSource(it) }

    private val countries: Observable<List<Country>> = Observables.combineLatest(customerRepository.customer, publicApi, config).switchMap { TvShowCountriesSource(it) }

    /**
     * The !! operators depend on mostWatchedEntitySort keeping only rows with both lastSeasonId
     * and lastEpisodeId set. Each row is resolved with blockingFirst inside map, which blocks the
     * emitting thread. A failed lookup yields a default TvShowEpisode() instead of an error, and
     * the blank-id filter drops any episode that has no id.
     */
    private val mostWatchedEpisodes: Observable<List<TvShowEpisode>> = customerRepository.currentProfile
            .switchMap {
                val profileId = it.value?.id
                if (profileId == null) Observable.just(emptyList()) else db.tvShowsDao.all(profileId).subscribeOn(Schedulers.io()).toObservable()
            }
            .map(mostWatchedEntitySort())
            .map { it.map { entity -> getEpisode(entity.tvShowId, entity.lastSeasonId!!, entity.lastEpisodeId!!).onErrorReturn { TvShowEpisode() }.blockingFirst() }.filter { episode -> episode.id.isNotBlank() } }

    /**
     * Built the same way as mostWatchedEpisodes, but rows are ordered by timeAddedToRecent, newest
     * first.
     */
    private val recentEpisodes: Observable<List<TvShowEpisode>> = customerRepository.currentProfile
            .switchMap {
                val profileId = it.value?.id
                if (profileId == null) Observable.just(emptyList()) else db.tvShowsDao.all(profileId).subscribeOn(Schedulers.io()).toObservable()
            }
            .map(recentEntitySort())
            .map { it.map { entity -> getEpisode(entity.tvShowId, entity.lastSeasonId!!, entity.lastEpisodeId!!).onErrorReturn { TvShowEpisode() }.blockingFirst() }.filter { episode -> episode.id.isNotBlank() } }
    @get:JvmName("recentTvShowsValue")
    val recentTvShows: Observable<List<TvShow>> = customerRepository.currentProfile
            .switchMap {
                val profileId = it.value?.id
                if (profileId == null) Observable.just(emptyList()) else db.tvShowsDao.all(profileId).subscribeOn(Schedulers.io()).toObservable()
            }
            .map(recentTvShowIds())
            .map {
                it.map { tvShowId ->
                    getTvShow(tvShowId).onErrorReturn { FavoriteTvShowFallback(it) }.blockingFirst()
                }.filter { tvShow -> tvShow.id.isNotBlank() }
            }

    /**
     * Ordered by watchedTimes alone. Each id goes through the same blocking load, fallback and
     * blank-id filter as recentTvShows.
     */
    private val mostWatchedTvShows: Observable<List<TvShow>> = customerRepository.currentProfile
            .switchMap {
                val profileId = it.value?.id
                if (profileId == null) Observable.just(emptyList()) else db.tvShowsDao.all(profileId).subscribeOn(Schedulers.io()).toObservable()
            }
            .map(mostWatchedTvShowIds())
            .map {
                it.map { tvShowId -> getTvShow(tvShowId).onErrorReturn { FavoriteTvShowFallback(it) }.blockingFirst() }.filter { tvShow -> tvShow.id.isNotBlank() }
            }
    @get:JvmName("favoriteTvShowsValue")
    val favoriteTvShows: Observable<List<TvShow>> = customerRepository.currentProfile
            .switchMap {
                val profileId = it.value?.id
                if (profileId == null) Observable.just(emptyList()) else db.tvShowsDao.all(profileId).subscribeOn(Schedulers.io()).toObservable()
            }
            .map { FavoriteTvShowIdsMapper(it) }
            .map {
                it.map { tvShowId ->
                    getTvShow(tvShowId).onErrorReturn { FavoriteTvShowFallback(it) }.blockingFirst()
                }.filter { tvShow -> tvShow.id.isNotBlank() }
            }

    /**
     * Emits 0 while no profile is set, and otherwise emits the database count for the current
     * profile.
     */
    private val favoriteCount: Observable<Int> = customerRepository.currentProfile.switchMap {
        val profileId = it.value?.id
        if (profileId == null) Observable.just(0) else db.tvShowsDao.getFavoriteCount(profileId).subscribeOn(Schedulers.io()).toObservable()
    }

    /**
     * A null or blank language removes the key, so the reader falls back to its default. The inner
     * apply is Kotlin's scope function that fills in the editor. The outer apply() is
     * SharedPreferences.Editor.apply, which stores the change asynchronously.
     */
    fun setPreferredAudioLanguage(tvShowId: String, language: String?) {
        audioPreferences.edit().apply {
            if (language.isNullOrBlank()) {
                remove(tvShowId)
            } else {
                putString(tvShowId, language)
            }
        }.apply()
    }

    /**
     * Works the same as setPreferredAudioLanguage, but writes to the subtitles preferences file.
     */
    fun setPreferredSubtitlesLanguage(tvShowId: String, language: String?) {
        subtitlesPreferences.edit().apply {
            if (language.isNullOrBlank()) {
                remove(tvShowId)
            } else {
                putString(tvShowId, language)
            }
        }.apply()
    }

    /**
     * The empty default is what a removed key reads as. PreferredAudioLanguageNullifier turns each
     * emitted string into the Nullable that callers receive.
     */
    fun getUserPreferredAudioLanguage(tvShowId: String): Observable<Nullable<String>> = audioPreferences.getStringObservable(tvShowId, "").map { PreferredAudioLanguageNullifier(it) }

    fun getUserPreferredSubtitlesLanguage(tvShowId: String): Observable<Nullable<String>> = subtitlesPreferences.getStringObservable(tvShowId, "").map { PreferredSubtitlesLanguageNullifier(it) }

    /**
     * Passing a null sort leaves the order to SortedTvShowsSource.
     */
    fun getTvShows(top: Int, skip: Int) = getTvShowsSorted(null, top, skip)

    /**
     * distinctUntilChanged compares profiles by their PG rating, so switching to a profile with
     * the same rating does not refetch. Every emission of customer, public API or config runs a
     * new single request through switchMapSingle, and this cancels the previous request.
     */
    fun getTvShowsSorted(sort: String?, top: Int, skip: Int, expand: Boolean = false): Observable<List<TvShow>> =
        customerRepository.currentProfile.distinctUntilChanged { getPgRating(it.value, context) }.switchMap { profile ->
            Observables.combineLatest(customerRepository.customer, publicApi, config).switchMapSingle {
                    SortedTvShowsSource(sort, top, skip, profile, this, expand)(it) }
        }

    /**
     * Same as getLatestTvShows but sorted by "-rating", and without expand.
     */
    fun getPopularTvShows(top: Int, skip: Int) = getTvShowsSorted("-rating", top, skip)

    /**
     * Sorted by "-created" with expand set to true. The shared latestTvShows field is built from
     * this.
     */
    fun getLatestTvShows(top: Int, skip: Int) = getTvShowsSorted("-created", top, skip, true)

    fun getLatestTvShows() = latestTvShows

    fun getUnfinishedEpisodes() = unfinishedEpisodes

    fun getRecommendedTvShows() = recommendedTvShows

    /**
     * A blank query returns an empty list straight away and makes no request. Otherwise
     * firstOrError takes the first result, so the Single finishes instead of following later
     * profile or config changes.
     */
    fun findTvShows(query: String, top: Int? = null, skip: Int? = null): Single<List<TvShow>> =
            if (query.isBlank()) {
                Single.just(emptyList())
            } else {
                customerRepository.currentProfile
                        .distinctUntilChanged { getPgRating(it.value, context) }
                        .switchMap { profile ->
                            Observables.combineLatest(customerRepository.customer, publicApi, config).switchMapSingle { TvShowSearchSource(query, top, skip, profile, this)(it) }
                        }
                        .firstOrError()
            }

    /**
     * Uses the same PG-rating-filtered pattern as getTvShowsSorted, but firstOrError turns it into
     * a one-shot result. The language, genre and country variants below work the same way.
     */
    fun getTvShowsByCategory(categoryId: String, top: Int, skip: Int): Single<List<TvShow>> =
        customerRepository.currentProfile.distinctUntilChanged { getPgRating(it.value, context) }.switchMap { profile ->
            Observables.combineLatest(customerRepository.customer, publicApi, config).switchMapSingle { CategoryTvShowsSource(top, skip, categoryId, profile, this)(it) }
        }.firstOrError()

    fun getTvShowsByLanguage(languageId: String, top: Int, skip: Int): Single<List<TvShow>> =
        customerRepository.currentProfile.distinctUntilChanged { getPgRating(it.value, context) }.switchMap { profile ->
            Observables.combineLatest(customerRepository.customer, publicApi, config).switchMapSingle { LanguageTvShowsSource(top, skip, languageId, profile, this)(it) }
        }.firstOrError()

    fun getTvShowsByGenre(genreId: String, top: Int, skip: Int): Single<List<TvShow>> =
        customerRepository.currentProfile.distinctUntilChanged { getPgRating(it.value, context) }.switchMap { profile ->
            Observables.combineLatest(customerRepository.customer, publicApi, config).switchMapSingle { GenreTvShowsSource(top, skip, genreId, profile, this)(it) }
        }.firstOrError()

    fun getTvShowsByCountry(countryId: String, top: Int, skip: Int): Single<List<TvShow>> =
        customerRepository.currentProfile.distinctUntilChanged { getPgRating(it.value, context) }.switchMap { profile ->
            Observables.combineLatest(customerRepository.customer, publicApi, config).switchMapSingle {
                    CountryTvShowsSource(top, skip, countryId, profile, this)(it) }
        }.firstOrError()

    /**
     * Filters the first emission of the shared genres stream down to the requested ids.
     */
    fun getGenres(ids: Set<String>): Single<List<Genre>> = genres.map { GenresByIdFilter(ids)(it) }.firstOrError()

    /**
     * Resolved again on every public API or config emission. TvShowCacheLookup decides whether the
     * show comes from a cache or from the network.
     */
    fun getTvShow(id: String, expand: Boolean = false): Observable<TvShow> =
        Observables.combineLatest(publicApi, config).switchMap { TvShowCacheLookup(id, expand)(it) }

    /**
     * A show with no seasons fails with NoSuchElementException. Otherwise the first season is
     * loaded and FirstEpisodeSelector picks the episode. Every error, including one from the
     * selector, comes out as Result.failure, so the Single itself never fails.
     */
    fun getFirstEpisode(tvShowId: String): Single<Result<TvShowEpisode>> =
            getTvShow(tvShowId).firstOrError().flatMap { tvShow ->
                if (tvShow.seasons.isEmpty()) Single.error(NoSuchElementException()) else getSeason(tvShowId, tvShow.seasons.first().id).firstOrError()
            }.flatMap { FirstEpisodeSelector(it) }.map { WrapEpisodeResult(it) }.onErrorReturn { Result.failure(it) }

    /**
     * The episode's tags go through PIN verification first. If verification fails,
     * loadEpisodeSource is never subscribed, so nothing is written to the watch history.
     */
    fun getEpisodeSource(episodeId: String, seasonId: String, tvShowId: String): Observable<MediaStream> =
            getEpisode(tvShowId, seasonId, episodeId).switchMap {
                PinCodeVerification.verify(it.tags).andThen(loadEpisodeSource(episodeId, seasonId, tvShowId))
            }

    // Records the episode in the current profile's watch history before resolving its stream.
    private fun loadEpisodeSource(episodeId: String, seasonId: String, tvShowId: String): Observable<MediaStream> =
            Completable.fromAction {
                // Runs once on an io thread because of subscribeOn. The profile is read with
                // blockingFirst, and with no profile nothing is written. Rows that are missing are
                // created for this profile.
                customerRepository.currentProfile.blockingFirst().value?.let { profile ->
                    val tvShowEntity = db.tvShowsDao.get(tvShowId, profile.id).blockingFirst().firstOrNull() ?: TvShowEntity(tvShowId, profile.id)
                    val episodeEntity = db.tvEpisodesDao.get(episodeId, profile.id).blockingFirst().firstOrNull() ?: TvEpisodeEntity(episodeId, profile.id)
                    tvShowEntity.apply {
                        timeAddedToRecent = System.currentTimeMillis()
                        // Incremented on every stream request, so mostWatchedTvShowIds counts
                        // openings, not finished episodes.
                        watchedTimes++
                    }
                    // The episode shares the show's timestamp, so both rows carry the same recent
                    // time.
                    episodeEntity.timeAddedToRecent = tvShowEntity.timeAddedToRecent
                    db.tvShowsDao.insert(tvShowEntity)
                    // Only after both inserts does andThen subscribe to the combination of show,
                    // season, stream, the two aspect ratios and the two language lists. Any change
                    // to a preference then emits a new stream.
                    db.tvEpisodesDao.insert(episodeEntity)
                }
            }.subscribeOn(Schedulers.io()).andThen(
                Observables.combineLatest(getTvShow(tvShowId),
                        getSeason(tvShowId, seasonId),
                        privateApi.switchMapSingle(episodeSourceLoader(episodeId)),
                        getEpisodeAspectRatio(episodeId),
                        preferencesRepository.aspectRatio,
                        Observable.combineLatest(getUserPreferredAudioLanguage(tvShowId), preferencesRepository.primaryAudioLanguage, preferencesRepository.secondaryAudioLanguage, EpisodeAudioLanguagesCombiner<Nullable<String>, String, String, List<String>>()),
                        Observable.combineLatest(getUserPreferredSubtitlesLanguage(tvShowId), preferencesRepository.primarySubtitlesLanguage, preferencesRepository.secondarySubtitlesLanguage, EpisodeSubtitlesLanguagesCombiner<Nullable<String>, String, String, List<String>>()),
                        streamCombiner())
            )

    /**
     * The trailer is gated by the same PIN check on the show's tags as episodes are.
     */
    fun getTvShowTrailerSource(id: String, trailerIndex: Int): Observable<MediaStream> =
            getTvShow(id).switchMap {
                PinCodeVerification.verify(it.tags).andThen(loadTvShowTrailerSource(id, trailerIndex))
            }

    /**
     * Each privateApi emission reloads the trailer from the show's own trailer list. No private
     * endpoint is called.
     */
    private fun loadTvShowTrailerSource(id: String, trailerIndex: Int): Observable<MediaStream> =
            privateApi.switchMapSingle { trailerSourceLoader(id, trailerIndex) }

    /**
     * Uses the same pattern as the category query. Errors are passed to
     * RelatedTvShowsErrorHandler, which can replace them with another Single.
     */
    fun getRelatedTvShows(id: String, top: Int, skip: Int): Single<List<TvShow>> =
            customerRepository.currentProfile.distinctUntilChanged { getPgRating(it.value, context) }.switchMap { profile ->
                Observables.combineLatest(customerRepository.customer, publicApi, config).switchMapSingle { RelatedTvShowsSource(id, top, skip, profile, this)(it) }
            }.firstOrError().onErrorResumeNext { RelatedTvShowsErrorHandler(it) }

    fun getCategories() = categories

    fun getLanguages() = languages

    fun getGenres() = genres

    fun getCountries() = countries

    /**
     * With no profile it emits false. distinctUntilChanged stops repeated database updates from
     * emitting the same flag again.
     */
    fun isTvShowFavorite(id: String): Observable<Boolean> =
        customerRepository.currentProfile.switchMap { profile ->
            val profileId = profile.value?.id
            if (profileId == null) Observable.just(false) else db.tvShowsDao.get(id, profileId).subscribeOn(Schedulers.io()).map { TvShowFavoriteCheck(it) }.distinctUntilChanged().toObservable()
        }

    /**
     * Takes only the first profile, so this is a one-shot write. firstOrError fails if the
     * database query completes without emitting.
     */
    fun setTvShowFavorite(id: String, isFavorite: Boolean): Completable =
            customerRepository.currentProfile.firstElement().flatMapCompletable { profile ->
                val profileId = profile.value?.id
                if (profileId == null) Completable.complete() else db.tvShowsDao.get(id, profileId).subscribeOn(Schedulers.io()).firstOrError().doOnSuccess { TvShowFavoriteSaver(isFavorite, id, profileId, this)(it) }.ignoreElement()
            }

    /**
     * Uses firstElement instead of firstOrError, so an empty query completes quietly. The add and
     * remove variants work the same way.
     */
    fun toggleTvShowFavorite(id: String): Completable =
            customerRepository.currentProfile.firstElement().flatMapCompletable { profile ->
                val profileId = profile.value?.id
                if (profileId == null) Completable.complete() else db.tvShowsDao.get(id, profileId).subscribeOn(Schedulers.io()).firstElement().doOnSuccess { TvShowFavoriteToggler(id, profileId, this)(it) }.ignoreElement()
            }

    fun addTvShowToFavorite(id: String): Completable =
            customerRepository.currentProfile.firstElement().flatMapCompletable { profile ->
                val profileId = profile.value?.id
                if (profileId == null) Completable.complete() else db.tvShowsDao.get(id, profileId).subscribeOn(Schedulers.io()).firstElement().doOnSuccess { AddTvShowToFavoriteAction(id, profileId, this)(it) }.ignoreElement()
            }

    fun removeTvShowFromFavorite(id: String): Completable =
            customerRepository.currentProfile.firstElement().flatMapCompletable { profile ->
                val profileId = profile.value?.id
                // Removing goes through the same saver as setTvShowFavorite with isFavorite set to
                // false.
                if (profileId == null) Completable.complete() else db.tvShowsDao.get(id, profileId).subscribeOn(Schedulers.io()).firstElement().doOnSuccess { TvShowFavoriteSaver(false, id, profileId, this)(it) }.ignoreElement()
            }

    /**
     * Emits 0 when there is no profile. Otherwise the resolver reads the position for episodeId
     * from the show's rows.
     */
    fun getLastWatchedEpisodePosition(id: String, episodeId: String): Maybe<Long> =
            customerRepository.currentProfile.firstElement().flatMap { profile ->
                val profileId = profile.value?.id
                if (profileId == null) Maybe.just(0L) else db.tvShowsDao.get(id, profileId).subscribeOn(Schedulers.io()).firstElement().map { LastWatchedEpisodePositionResolver(episodeId)(it) }
            }

    /**
     * With no profile it emits Result.failure instead of an error signal, so the stream does not
     * terminate.
     */
    fun getLastWatchedEpisode(tvShowId: String): Observable<Result<TvShowEpisode>> =
            customerRepository.currentProfile.switchMap { profile ->
                val profileId = profile.value?.id
                if (profileId == null) Observable.just(Result.failure<TvShowEpisode>(Exception())) else db.tvShowsDao.get(tvShowId, profileId).subscribeOn(Schedulers.io()).toObservable().flatMapSingle { LastWatchedEpisodeLoader(this, tvShowId)(it) }
            }

    /**
     * The season is loaded first, which in turn loads the show, so the episode loader receives the
     * parent season. Every public API or config emission reloads the episode.
     */
    fun getEpisode(tvShowId: String, tvShowSeasonId: String, episodeId: String): Observable<TvShowEpisode> =
        getSeason(tvShowId, tvShowSeasonId).switchMap { season ->
            Observables.combineLatest(publicApi, config).switchMap { TvShowEpisodeCacheLoader(tvShowId, tvShowSeasonId, episodeId, season)(it) }
        }

    /**
     * The show is loaded with expand set to true, and NextEpisodeResolver searches it for the
     * episode after episodeId. The resolver's result is wrapped in a Nullable. The
     * previous-episode function works the same way.
     */
    fun getNextEpisode(tvShowId: String, episodeId: String): Observable<Nullable<TvShowEpisode>> = getTvShow(tvShowId, true).map { NextEpisodeResolver(episodeId)(it) }

    fun getPreviousEpisode(tvShowId: String, episodeId: String): Observable<Nullable<TvShowEpisode>> = getTvShow(tvShowId, true).map { PreviousEpisodeResolver(episodeId)(it) }

    /**
     * Loads the show first and passes it to SeasonCacheLookup together with the season id.
     */
    fun getSeason(tvShowId: String, tvShowSeasonId: String): Observable<TvShowSeason> =
            getTvShow(tvShowId).switchMap { tvShow ->
                Observables.combineLatest(publicApi, config).switchMap { SeasonCacheLookup(tvShowId, tvShowSeasonId, tvShow)(it) }
            }

    /**
     * With no profile it falls back to AspectRatio.ASPECT_RATIO_DEFAULT. Otherwise
     * EpisodeAspectRatioResolver reads the episode's rows.
     */
    fun getEpisodeAspectRatio(episodeId: String): Observable<AspectRatio> =
            customerRepository.currentProfile.switchMap { profile ->
                val profileId = profile.value?.id
                if (profileId == null) Observable.just(AspectRatio.ASPECT_RATIO_DEFAULT) else db.tvEpisodesDao.get(episodeId, profileId).subscribeOn(Schedulers.io()).map { EpisodeAspectRatioResolver(it) }.toObservable()
            }

    /**
     * A one-shot write. episodeAspectRatioWriter creates the episode row if it is missing.
     */
    fun setEpisodeAspectRatio(episodeId: String, aspectRatio: AspectRatio): Completable =
            customerRepository.currentProfile.firstElement().flatMapCompletable { profile ->
                val profileId = profile.value?.id
                if (profileId == null) Completable.complete() else db.tvEpisodesDao.get(episodeId, profileId).subscribeOn(Schedulers.io()).firstElement().doOnSuccess(
                        episodeAspectRatioWriter(episodeId, profileId, aspectRatio)).ignoreElement()
            }

    fun getMostWatchedEpisodes() = mostWatchedEpisodes

    fun getRecentEpisodes() = recentEpisodes

    fun getRecentTvShows() = recentTvShows

    fun getMostWatchedTvShows() = mostWatchedTvShows

    /**
     * Emits 0f without a profile. Otherwise UnwatchedProgressMapper works it out from the show's
     * rows.
     */
    fun getTvShowUnwatchedProgress(tvShowId: String): Observable<Float> =
            customerRepository.currentProfile.switchMap { profile ->
                val profileId = profile.value?.id
                if (profileId == null) Observable.just(0f) else db.tvShowsDao.get(tvShowId, profileId).subscribeOn(Schedulers.io()).map { UnwatchedProgressMapper(it) }.toObservable()
            }

    /**
     * distinctUntilChanged is placed after switchMap, so an equal position is not emitted again
     * even when the profile changes.
     */
    fun getEpisodePlaybackPosition(episodeId: String): Observable<Long> =
            customerRepository.currentProfile.switchMap { profile ->
                val profileId = profile.value?.id
                if (profileId == null) Observable.just(0L) else db.tvEpisodesDao.get(episodeId, profileId).subscribeOn(Schedulers.io()).map { EpisodePlaybackPositionResolver(it) }.toObservable()
            }.distinctUntilChanged()

    /**
     * One-shot. EpisodePlaybackUpdate receives the existing rows together with the new position
     * and duration.
     */
    fun setEpisodePlaybackPositionAndDuration(episodeId: String, playbackPosition: Long, duration: Long): Completable =
            customerRepository.currentProfile.firstElement().flatMapCompletable { profile ->
                val profileId = profile.value?.id
                if (profileId == null) Completable.complete() else db.tvEpisodesDao.get(episodeId, profileId).subscribeOn(Schedulers.io()).firstElement().doOnSuccess(
                        EpisodePlaybackUpdate(episodeId, profileId, playbackPosition, duration, this)).ignoreElement()
            }

    /**
     * Without a profile, the resolver gets an empty list instead of a fixed value, so the result
     * for that case is up to the resolver.
     */
    fun getEpisodePlaybackProgress(episodeId: String): Observable<Float> =
            customerRepository.currentProfile.switchMap { profile ->
                val profileId = profile.value?.id
                if (profileId == null) Observable.just(emptyList()) else db.tvEpisodesDao.get(episodeId, profileId).subscribeOn(Schedulers.io()).toObservable()
            }.map { EpisodePlaybackProgressResolver(it) }

    /**
     * Reads every show row of the profile instead of an episode row, and EpisodeDurationResolver
     * finds the value for episodeId among them. Without a profile the resolver gets an empty list.
     */
    fun getEpisodeDuration(episodeId: String): Observable<Long> =
            customerRepository.currentProfile.switchMap { profile ->
                val profileId = profile.value?.id
                if (profileId == null) Observable.just(emptyList()) else db.tvShowsDao.all(profileId).subscribeOn(Schedulers.io()).toObservable()
            }.map { EpisodeDurationResolver(episodeId)(it) }

    fun getFavoriteTvShows() = favoriteTvShows

    /**
     * Clears lastEpisodeId and timeAddedToUnfinished but keeps watchedTimes and timeAddedToRecent.
     * After this, mostWatchedEntitySort and recentEntitySort drop the show because they need
     * lastEpisodeId, while recentTvShowIds and mostWatchedTvShowIds still list it.
     */
    fun clearLastWatchedEpisode(tvShowId: String): Completable =
            customerRepository.currentProfile.firstElement().flatMapCompletable { profile ->
                val profileId = profile.value?.id
                if (profileId == null) Completable.complete() else Completable.fromAction {
                    (this.db.tvShowsDao.getSingle(tvShowId, profileId) ?: TvShowEntity(tvShowId, profileId)).apply {
                        lastEpisodeId = null
                        lastEpisodePosition = 0
                        timeAddedToUnfinished = null
                    }.let { this.db.tvShowsDao.insert(it) }
                }.subscribeOn(Schedulers.io())
            }

    /**
     * Returns the shared favoriteCount stream.
     */
    fun getFavoriteCount() = favoriteCount

    /**
     * Shows with a last episode, most watched first: times opened weighted by the episode length,
     * then the position reached.
     */
    private fun mostWatchedEntitySort() = { list: List<TvShowEntity> ->
        list.filter { it.lastSeasonId != null && it.lastEpisodeId != null && it.timeAddedToUnfinished != null }
                .sortedByDescending { it.lastEpisodeDuration * it.watchedTimes + it.lastEpisodePosition }
    }

    /**
     * Only rows with both episode ids and a recent time are kept, newest first. Because of this
     * filter, the nullable sort key is never null.
     */
    private fun recentEntitySort() = { list: List<TvShowEntity> ->
        list.filter { it.lastSeasonId != null && it.lastEpisodeId != null && it.timeAddedToRecent != null }
                .sortedByDescending { it.timeAddedToRecent }
    }

    /**
     * Unlike recentEntitySort, this does not need episode ids. Any row with a recent time counts.
     */
    private fun recentTvShowIds() = { list: List<TvShowEntity> ->
        list.filter { it.timeAddedToRecent != null }.sortedByDescending { it.timeAddedToRecent }.map { it.tvShowId }
    }

    /**
     * Rows never opened (watchedTimes 0) are left out. sortedByDescending is stable, so shows with
     * equal counts keep their database order.
     */
    private fun mostWatchedTvShowIds() = { list: List<TvShowEntity> ->
        list.filter { it.watchedTimes > 0 }.sortedByDescending { it.watchedTimes }.map { it.tvShowId }
    }

    /**
     * The episode's own stream, asked for by its id. A missing key or an empty list is a not-found
     * error.
     */
    private fun episodeSourceLoader(episodeId: String) = { api: PrivateApi ->
        api.getVodSourcesById(IdRequest(episodeId))
                .map {
                    // The response maps ids to stream lists, and the first stream for this episode
                    // is used.
                    it[episodeId]?.firstOrNull()
                            ?: throw ApiException(context.getString(R.string.this_stream_is_temporarily_unavailable), HttpURLConnection.HTTP_NOT_FOUND)
                }
                .firstOrError()
    }

    /**
     * The trailer at the given index of the show's trailers; one past the end is a not-found error.
     */
    private fun trailerSourceLoader(id: String, trailerIndex: Int): Single<MediaStream> = getTvShow(id)
            .firstOrError()
            .map<MediaStream> {
                // getOrNull also returns null for a negative index, which gives the same not-found
                // error.
                it.trailers.getOrNull(trailerIndex)
                        ?: throw ApiException(context.getString(R.string.this_stream_is_temporarily_unavailable), HttpURLConnection.HTTP_NOT_FOUND)
            }

    /**
     * The show and season values are not used here. Including them in combineLatest only makes the
     * stream emit again when either of them changes.
     */
    private fun streamCombiner() = { _: TvShow, _: TvShowSeason, stream: MediaStream, episodeAspectRatio: AspectRatio, userAspectRatio: AspectRatio, audioLanguages: List<String>, subtitlesLanguages: List<String> ->
        stream.withPreferences(episodeAspectRatio, userAspectRatio, audioLanguages, subtitlesLanguages)
    }

    /**
     * Creates the episode row when none exists. It runs inside doOnSuccess on the io thread chosen
     * by the caller's subscribeOn.
     */
    private fun episodeAspectRatioWriter(episodeId: String, profileId: Long, aspectRatio: AspectRatio) = { list: List<TvEpisodeEntity> ->
        val entity = list.firstOrNull() ?: TvEpisodeEntity(episodeId, profileId)
        entity.aspectRatio = aspectRatio
        db.tvEpisodesDao.insert(entity)
    }

    /**
     * With no profile it completes without writing. LastWatchedEpisodeLookup can replace the rows
     * before LastWatchedEpisodeSaver stores the new position and duration. If the lookup is empty,
     * nothing is saved.
     */
    fun setLastWatchedEpisode(tvShowId: String, seasonId: String, episodeId: String, position: Long, duration: Long): Completable =
            customerRepository.currentProfile.firstElement().flatMapCompletable { profile ->
                profile.value?.id?.let { id ->
                    db.tvShowsDao.get(tvShowId, id).subscribeOn(Schedulers.io()).firstElement()
                            .flatMap { LastWatchedEpisodeLookup(tvShowId, episodeId, duration, position, this, seasonId)(it) }
                            .doOnSuccess { LastWatchedEpisodeSaver(seasonId, position, duration, this)(it) }
                            .ignoreElement()
                } ?: Completable.complete()
            }

    /**
     * Supplies the single shared instance. onCreateInstance is the factory it calls.
     */
    companion object : AndroidSingleton<TvShowsRepository>() {
        override fun onCreateInstance(context: Context) = TvShowsRepository(context)

        /**
         * Changes the paths in place by putting config.content.url in front. With url "u" and path
         * "p", one call gives "up" and a second call gives "uup", so each object should be handled
         * only once. The call recurses from show to seasons to episodes.
         */
        internal fun <T : VideoTitle> fixImageUrls(title: T, config: Config): T = title.apply {
            posters.forEach { it.path = config.content.url + it.path }
            backgrounds.forEach { it.path = config.content.url + it.path }
            screenshots.forEach { it.path = config.content.url + it.path }
            if (this is TvShowSeason) {
                episodes.forEach { fixImageUrls(it, config) }
            } else if (this is TvShow) {
                seasons.forEach { fixImageUrls(it, config) }
            }
        }

        /**
         * Changes each element in place and returns the same list.
         */
        internal fun <T : VideoTitle> fixImageUrls(input: List<T>, config: Config): List<T> =
                input.apply { forEach { fixImageUrls(it, config) } }

        /**
         * The extension compiles to fixImageUrls(T, Config), the same JVM signature as the
         * function above, so it needs its own JvmName. The list extension below is renamed for the
         * same reason.
         */
        @JvmName("fixImageUrlsOf")
        internal fun <T : VideoTitle> T.fixImageUrls(config: Config): T = fixImageUrls(this, config)

        @JvmName("fixImageUrlsOfList")
        internal fun <T : VideoTitle> List<T>.fixImageUrls(config: Config): List<T> = fixImageUrls(this, config)
    }
}
