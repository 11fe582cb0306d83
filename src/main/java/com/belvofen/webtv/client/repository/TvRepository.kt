/*
 * Exposes live TV data as RxJava streams and keeps per-profile channel state. Channel data flows
 * from the customer's live TV service spec ids to the public API, gets its catch-up windows
 * attached, and is filtered by the current profile's parental level; most derived lists (popular,
 * latest, favorites, recent, most watched, search, lookups) are built from that one tvChannels
 * stream. Favorites, recents, watched time and aspect ratio are stored through
 * featuredChannelsDao, keyed by channel id and profile id, and the reading streams join those rows
 * back onto tvChannels. Per-channel audio and subtitle choices live in two SharedPreferences
 * files, and recording changes push recordingUpdateSubject so that the recordings list reloads.
 */
package com.belvofen.webtv.client.repository

import android.content.Context
import android.util.Range
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.common.IdRequest
import com.belvofen.webtv.client.api.entities.contentgroup.ContentType
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.Window
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.api.entities.productsservices.service.ServiceType
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.repository.database.entity.TvChannelEntity
import com.belvofen.webtv.client.repository.database.entity.getPgLevel
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.ApiException
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import com.belvofen.webtv.client.repository.util.debounceNoDelay
import com.belvofen.webtv.client.repository.util.getServiceSpecIds
import com.belvofen.webtv.client.repository.util.getStringObservable
import com.belvofen.webtv.client.simple.util.Nullable
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.net.HttpURLConnection
import java.util.Date
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit

class TvRepository(context: Context) : ApiRepository(context) {

    private val customerRepository = CustomerRepository.getInstance(context)

    internal val preferencesRepository = PreferencesRepository.getInstance(context)

    /**
     * Keys are channel ids and values are language codes; mode 0 is Context.MODE_PRIVATE.
     */
    private val audioPreferences = context.getSharedPreferences("audio_tv_preferences", 0)

    private val subtitlesPreferences = context.getSharedPreferences("subtitles_tv_preferences", 0)

    /**
     * There is no stored field here: every access calls AppDatabase.getInstance again.
     */
    private val db: AppDatabase
        get() = AppDatabase.getInstance(context)

    /**
     * Map from channel id to catch-up window, built through InMemoryCacheManager under a fixed key
     * with a one-hour lifetime. It uses only the first customer value (firstOrError) and the first
     * public API value.
     */
    internal val catchupChannelsWindow: Observable<Map<String, Window>> =
        InMemoryCacheManager.cache("catchupChannelsWindow", TimeUnit.HOURS.toMillis(1),
            customerRepository.customer
                .firstOrError()
                .flatMap { customer ->
                    val ids = customer.getServiceSpecIds(ServiceType.CATCHUP_TV, ContentType.TV)
                    // A customer with no catch-up service ids gets an empty map and makes no
                    // request, so every channel's catchupWindow becomes null later.
                    if (ids.isBlank()) {
                        Single.just(emptyMap<String, Window>())
                    } else {
                        publicApi.firstOrError().flatMap { CatchupChannelsWindowRequest(ids)(it) }
                    }
                })

    /**
     * The combined values are packed into nested pairs: pair.first.first is the customer,
     * pair.first.second the API, pair.second.first the config, and pair.second.second the window
     * map. Any new value from the four sources restarts the switchMap and drops the earlier
     * request.
     */
    val tvChannels: Observable<List<TvChannel>> =
        Observables
            .combineLatest(customerRepository.customer, publicApi, config, catchupChannelsWindow) { customer, api, configuration, windows ->
                (customer to api) to (configuration to windows)
            }
            .switchMap { pair ->
                val serviceIds = pair.first.first.getServiceSpecIds(ServiceType.LIVE_TV, ContentType.TV)
                // No live TV service means an empty channel list, with no API call and no cache
                // entry.
                if (serviceIds.isBlank()) {
                    Observable.just(emptyList<TvChannel>())
                } else {
                    // The cache lifetime comes from config.cache.ttl.channels. onEach writes
                    // catchupWindow onto the channel objects in place, setting null for channels
                    // missing from the window map.
                    InMemoryCacheManager.cache("tvChannels", pair.second.first.cache.ttl.channels,
                        pair.first.second
                            .getTvChannels(serviceIds)
                            .map { channels -> channels.onEach { it.catchupWindow = pair.second.second[it.id] } }
                            .subscribeOn(Schedulers.computation())
                            .firstOrError())
                }
            }
            .switchMap { channels -> filterChannelsByPgLevel(channels) }

    /**
     * Re-subscribes to tvChannels whenever the history length preference changes, so the limit
     * always matches the current setting.
     */
    val popularChannels: Observable<List<TvChannel>> =
        preferencesRepository.channelsHistoryLength.switchMap { limit ->
            tvChannels
                .observeOn(Schedulers.computation())
                .map {
                    // Example: play counts [3, 0, 7, 1] with limit 2 give the channels with counts
                    // [7, 3]; a zero count is never listed.
                    it
                        .asSequence()
                        .filter { it.playCount > 0 }
                        .sortedByDescending { it.playCount }
                        .take(limit)
                        .toList()
                }
        }

    /**
     * A negative latestChannelIndex means the channel is not in the latest list; a smaller index
     * ranks earlier.
     */
    val latestChannels: Observable<List<TvChannel>> =
        preferencesRepository.channelsHistoryLength.switchMap { limit ->
            tvChannels
                .observeOn(Schedulers.computation())
                .map {
                    // Example: indexes [2, -1, 0, 5] with limit 2 give the channels with indexes
                    // [0, 2].
                    it
                        .asSequence()
                        .filter { it.latestChannelIndex >= 0 }
                        .sortedBy { it.latestChannelIndex }
                        .take(limit)
                        .toList()
                }
        }

    /**
     * Merges most watched, recent and popular channels, tops the set up from latestChannels-style
     * ordering when it is short, then ranks by latestChannelIndex. mostWatchedChannels goes
     * through debounceNoDelay with a ten-minute window, and all four inputs must have emitted
     * before anything comes out.
     */
    val recommendedChannels: Observable<List<TvChannel>> =
        preferencesRepository.channelsHistoryLength
            .observeOn(Schedulers.computation())
            .switchMap { limit ->
                Observable.combineLatest(mostWatchedChannels.debounceNoDelay(10, TimeUnit.MINUTES), recentChannels, popularChannels, tvChannels,
                    Function4 { mostWatched: List<TvChannel>, recent: List<TvChannel>, popular: List<TvChannel>, channels: List<TvChannel> ->
                        val all = mostWatched.union(recent).union(popular)
                        // union keeps one copy per equal TvChannel, in the order the sources were
                        // merged.
                        val length = all.size
                        // Example: limit 5 and 3 merged channels give diff 2, so the two lowest
                        // non-negative latestChannelIndex channels not already present are added.
                        if (length < limit) {
                            val diff = limit - length
                            val latest = channels
                                .asSequence()
                                .filter { it !in all }
                                .filter { it.latestChannelIndex >= 0 }
                                .sortedBy { it.latestChannelIndex }
                                .take(diff)
                                .toList()
                            all.union(latest)
                        } else {
                            // With limit 5 and 7 merged channels, nothing is added and the sort
                            // then take(5) trims the rest. Channels with a negative
                            // latestChannelIndex sort ahead of those with one.
                            all
                        }.sortedBy { it.latestChannelIndex }.take(limit)
                    }
                )
            }

    /**
     * Same pattern as the three dictionaries below: the config value is combined in only so that
     * its changes re-run the request.
     */
    val categories: Observable<List<Category>> =
        Observables.combineLatest(customerRepository.customer, publicApi, config)
            .switchMap {
                // No live TV service ids means an empty category list and no API call.
                val categoriesServiceIds = it.first.getServiceSpecIds(ServiceType.LIVE_TV, ContentType.TV)
                if (categoriesServiceIds.isBlank()) {
                    Observable.just(emptyList())
                } else {
                    it.second.getTvCategories(categoriesServiceIds)
                }
            }

    /**
     * Genres are requested with the live TV service ids, the same ids used for categories.
     */
    val genres: Observable<List<Genre>> =
        Observables.combineLatest(customerRepository.customer, publicApi, config)
            .switchMap {
                val categoriesServiceIds = it.first.getServiceSpecIds(ServiceType.LIVE_TV, ContentType.TV)
                if (categoriesServiceIds.isBlank()) {
                    Observable.just(emptyList())
                } else {
                    it.second.getTvGenres(categoriesServiceIds)
                }
            }

    /**
     * Countries are requested with the live TV service ids; a blank id string gives an empty list.
     */
    val countries: Observable<List<Country>> =
        Observables.combineLatest(customerRepository.customer, publicApi, config)
            .switchMap {
                val countriesServiceIds = it.first.getServiceSpecIds(ServiceType.LIVE_TV, ContentType.TV)
                if (countriesServiceIds.isBlank()) {
                    Observable.just(emptyList())
                } else {
                    it.second.getTvCountries(countriesServiceIds)
                }
            }

    /**
     * Languages are requested with the live TV service ids; a blank id string gives an empty list.
     */
    val languages: Observable<List<Language>> =
        Observables.combineLatest(customerRepository.customer, publicApi, config)
            .switchMap {
                val languagesServiceIds = it.first.getServiceSpecIds(ServiceType.LIVE_TV, ContentType.TV)
                if (languagesServiceIds.isBlank()) {
                    Observable.just(emptyList())
                } else {
                    it.second.getTvLanguages(languagesServiceIds)
                }
            }

    /**
     * The default value makes the first subscriber load recordings at once; each later onNext
     * triggers a reload.
     */
    private val recordingUpdateSubject = BehaviorSubject.createDefault(Unit)

    /**
     * Waits for the first channel list, then hands it with the recordings Single to
     * AttachParentMapper.
     */
    internal fun attachParent(parent: Single<List<TvChannelProgramRecording>>): Single<List<TvChannelProgramRecording>> =
        tvChannels
            .firstOrError()
            .flatMap { AttachParentMapper(parent)(it) }

    // Reloaded each time a recording is added or deleted
    val recordedTvPrograms: Observable<List<TvChannelProgramRecording>> =
        privateApi.switchMap { api ->
            recordingUpdateSubject.switchMapSingle {
                // switchMapSingle drops a load still in progress when a newer update arrives, so
                // only the latest result is emitted.
                attachParent(api.getScheduledRecordings())
            }
        }

    /**
     * replay(1).autoConnect() keeps one upstream subscription, so every isTvProgramRecorded call
     * shares one request. Updates from recordingUpdateSubject still arrive through that subscription.
     */
    private val cachedRecordings: Observable<List<TvChannelProgramRecording>> = recordedTvPrograms.replay(1).autoConnect()

    /**
     * Lists favorites for the current profile, newest first, as TvChannel objects. Rows whose
     * channel is absent from tvChannels, for example because of the parental filter or the service
     * set, are dropped by mapNotNull. Each row does a linear search through the channel list.
     */
    val favoriteChannels: Observable<List<TvChannel>> =
        Observables
            .combineLatest(
                customerRepository.currentProfile.switchMap {
                    // Without a profile id there is no database query, and the list is empty.
                    val profileId = it.value?.id
                    if (profileId == null) {
                        Observable.just(emptyList<TvChannelEntity>())
                    } else {
                        // Every row of the profile is read, and only those with a favorite
                        // timestamp are kept.
                        db.featuredChannelsDao
                            .all(profileId)
                            .subscribeOn(Schedulers.io())
                            .map { entities ->
                                entities
                                    .filter { it.timeAddedToFavorite != null }
                                    .sortedByDescending { it.timeAddedToFavorite }
                            }
                            .toObservable()
                    }
                },
                tvChannels
            ) { entities, channels ->
                entities.mapNotNull { entity -> channels.firstOrNull { it.id == entity.channelId } }
            }
            .subscribeOn(Schedulers.computation())

    /**
     * Counted in the database directly, not joined with tvChannels. It can therefore include rows
     * whose channel is missing from tvChannels, unlike recentCount and mostWatchedCount.
     */
    val favoriteCount: Observable<Int> =
        customerRepository.currentProfile.switchMap {
            // A missing profile id gives a count of 0.
            val profileId = it.value?.id
            if (profileId == null) {
                Observable.just(0)
            } else {
                db.featuredChannelsDao
                    .getFavoriteCount(profileId)
                    .subscribeOn(Schedulers.io())
                    .toObservable()
            }
        }

    /**
     * Recents are rows with timeAddedToRecent set, newest first, resolved to channels present in
     * tvChannels.
     */
    val recentChannels: Observable<List<TvChannel>> =
        Observables
            .combineLatest(
                customerRepository.currentProfile.switchMap {
                    // A missing profile id gives an empty list without touching the database.
                    val profileId = it.value?.id
                    if (profileId == null) {
                        Observable.just(emptyList<TvChannelEntity>())
                    } else {
                        db.featuredChannelsDao
                            .all(profileId)
                            .subscribeOn(Schedulers.io())
                            .map { entities ->
                                entities
                                    .filter { it.timeAddedToRecent != null }
                                    .sortedByDescending { it.timeAddedToRecent }
                            }
                            .toObservable()
                    }
                },
                tvChannels
            ) { entities, channels ->
                entities.mapNotNull { entity -> channels.firstOrNull { it.id == entity.channelId } }
            }
            .subscribeOn(Schedulers.computation())

    /**
     * Counts after the join with tvChannels, so hidden or unsubscribed channels are not counted.
     */
    val recentCount: Observable<Int> = recentChannels.map { it.size }

    /**
     * Ranks rows by watchedTime, highest first; rows with zero or negative time are left out.
     */
    val mostWatchedChannels: Observable<List<TvChannel>> =
        Observables
            .combineLatest(
                customerRepository.currentProfile.switchMap {
                    // A missing profile id gives an empty list without touching the database.
                    val profileId = it.value?.id
                    if (profileId == null) {
                        Observable.just(emptyList<TvChannelEntity>())
                    } else {
                        db.featuredChannelsDao
                            .all(profileId)
                            .subscribeOn(Schedulers.io())
                            .map { entities ->
                                entities
                                    .filter { it.watchedTime > 0 }
                                    .sortedByDescending { it.watchedTime }
                            }
                            .toObservable()
                    }
                },
                tvChannels
            ) { entities, channels ->
                entities.mapNotNull { entity -> channels.firstOrNull { it.id == entity.channelId } }
            }
            .subscribeOn(Schedulers.computation())

    /**
     * Counts after the join with tvChannels, matching the list shown.
     */
    val mostWatchedCount: Observable<Int> = mostWatchedChannels.map { it.size }

    /**
     * Re-filters the same channel list on every profile emission, so switching profiles changes
     * which channels are visible without a new API request. getPgLevel is called on the possibly
     * null profile value.
     */
    private fun filterChannelsByPgLevel(channels: List<TvChannel>): Observable<List<TvChannel>> =
        customerRepository.currentProfile.map { profile ->
            val pgLevel = profile.value.getPgLevel(context)
            // Example: with level 12, ratings 0 and 12 are kept and 16 is removed.
            channels.filter { it.pgRating <= pgLevel }
        }

    /**
     * The channel must be in the filtered tvChannels, otherwise getTvChannel errors. The PIN check
     * on the channel tags must complete before andThen subscribes to the loader, so a failed check
     * never starts a source request.
     */
    fun getTvProgramSource(channelId: String, programId: String): Observable<MediaStream> =
        getTvChannel(channelId)
            .switchMap { channel ->
                PinCodeVerification
                    .verify(channel.tags)
                    .andThen(loadTvProgramSource(channelId, programId))
            }

    /**
     * A new private API value restarts the loader with that API instance.
     */
    private fun loadTvProgramSource(channelId: String, programId: String): Observable<MediaStream> =
        privateApi.switchMap { TvProgramSourceLoader(channelId, programId, this)(it) }

    /**
     * Reads the shared replayed recordings, so many calls reuse one request. A recording matches
     * when its populated item id equals the program id.
     */
    fun isTvProgramRecorded(tvProgramId: String): Observable<Boolean> =
        cachedRecordings.map { it.any { it.itemPopulated?.id == tvProgramId } }

    /**
     * Restarts on every customer emission; a customer without live TV service ids gets an empty
     * list at once.
     */
    fun getAllPrograms(date: Date, includeStop: Boolean = false): Observable<List<TvChannelProgram>> {
        val customer = customerRepository.customer
        return customer.switchMap { customer ->
            val serviceSpecId = customer.getServiceSpecIds(ServiceType.LIVE_TV, ContentType.TV)
            if (serviceSpecId.isBlank()) {
                Observable.just(emptyList())
            } else {
                publicApi.switchMap {
                    // CatchupProgramsSource receives this repository, the service ids, the date
                    // and the includeStop flag, and each raw item is wrapped as a
                    // TvChannelProgram.
                    CatchupProgramsSource(this, serviceSpecId, date, includeStop)(it)
                        .map { it.map { TvChannelProgram(it) } }
                        .subscribeOn(Schedulers.io())
                }
            }
        }
    }

    /**
     * A single day is passed on as the range from date to date.
     */
    fun getProgramsForChannel(channelId: String, date: Date, includeStop: Boolean = true): Observable<List<TvChannelProgram>> =
        getProgramsForChannel(channelId, Range(date, date), includeStop)

    /**
     * flatMap does not cancel the load for an earlier API value, so both results can arrive.
     * toList emits only when the loader's Observable completes; a loader that never completes
     * yields no list.
     */
    fun getProgramsForChannel(channelId: String, dates: Range<Date>, includeStop: Boolean = true): Observable<List<TvChannelProgram>> =
        publicApi.flatMap {
            ProgramsForChannelLoader(channelId, dates, includeStop, this)(it)
                .flatMap { Observable.fromIterable(it) }
                .map(::TvChannelProgram)
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
        }

    /**
     * The programme on air on the channel now, from today's guide; empty when there is none.
     */
    fun getCurrentProgram(channelId: String): Observable<Nullable<TvChannelProgram>> =
        getProgramsForChannel(channelId, Date()).map { programs -> Nullable(programs.firstOrNull { it.isCurrent }) }

    /**
     * A missing key reads as the default and is still wrapped as a non-null value;
     * getPreferredAudioLanguages drops blank values.
     */
    fun getUserPreferredAudioLanguage(channelId: String): Observable<Nullable<String>> =
        audioPreferences.getStringObservable(channelId, "").map { Nullable(it) }

    fun getUserPreferredSubtitlesLanguage(channelId: String): Observable<Nullable<String>> =
        subtitlesPreferences.getStringObservable(channelId, "").map { Nullable(it) }

    /**
     * Order is the per-channel choice, then primary, then secondary. Blanks are removed, codes
     * lowercased and repeats dropped. Example: "EN", "en", "de" gives ["en", "de"].
     */
    fun getPreferredAudioLanguages(channelId: String): Observable<List<String>> =
        Observable
            .combineLatest(
                getUserPreferredAudioLanguage(channelId),
                preferencesRepository.primaryAudioLanguage,
                preferencesRepository.secondaryAudioLanguage,
                Function3<Nullable<String>, String, String, List<String>> { customAudio, primaryAudio, secondaryAudio ->
                    listOf(customAudio.value, primaryAudio, secondaryAudio)
                        .mapNotNull { it?.takeIf(String::isNotBlank) }
                        .map(String::lowercase)
                        .distinct()
                })

    /**
     * Same ordering and cleanup as getPreferredAudioLanguages, built from the subtitle settings.
     */
    fun getPreferredSubtitlesLanguages(channelId: String): Observable<List<String>> =
        Observable
            .combineLatest(
                getUserPreferredSubtitlesLanguage(channelId),
                preferencesRepository.primarySubtitlesLanguage,
                preferencesRepository.secondarySubtitlesLanguage,
                Function3<Nullable<String>, String, String, List<String>> { customSubtitles, primarySubtitles, secondarySubtitles ->
                    listOf(customSubtitles.value, primarySubtitles, secondarySubtitles)
                        .mapNotNull { it?.takeIf(String::isNotBlank) }
                        .map(String::lowercase)
                        .distinct()
                })

    /**
     * A null or blank language removes the key, so the channel falls back to the global primary
     * and secondary languages. androidx edit applies the change asynchronously by default.
     */
    fun setPreferredAudioLanguage(tvChannelId: String, language: String?) {
        audioPreferences.edit {
            if (language.isNullOrBlank()) {
                remove(tvChannelId)
            } else {
                putString(tvChannelId, language)
            }
        }
    }

    /**
     * A null or blank language removes the channel's entry, leaving only the global subtitle
     * settings in effect.
     */
    fun setPreferredSubtitlesLanguage(tvChannelId: String, language: String?) {
        subtitlesPreferences.edit {
            if (language.isNullOrBlank()) {
                remove(tvChannelId)
            } else {
                putString(tvChannelId, language)
            }
        }
    }

    /**
     * @return tv channels by category id
     */
    fun getTvChannelsByCategory(categoryId: String): Observable<List<TvChannel>> =
        tvChannels.map(ChannelsByCategoryFilter(categoryId))

    /**
     * @return tv channels by genre id
     */
    fun getTvChannelsByGenre(genreId: String): Observable<List<TvChannel>> =
        tvChannels.map(ChannelsByGenreFilter(genreId))

    /**
     * @return channels by country id
     */
    fun getTvChannelsByCountry(countryId: String): Observable<List<TvChannel>> =
        tvChannels.map(ChannelsByCountryFilter(countryId))

    /**
     * @return channels by language id
     */
    fun getTvChannelsByLanguage(languageId: String): Observable<List<TvChannel>> =
        tvChannels.map(ChannelsByLanguageFilter(languageId))

    /**
     * A blank query returns one empty list and never subscribes to tvChannels.
     */
    fun findChannels(query: String): Observable<List<TvChannel>> {
        if (query.isBlank()) {
            return Observable.just(emptyList())
        }
        return tvChannels
            .observeOn(Schedulers.computation())
            .map {
                it.filter {
                    // Matches a substring of the title or of the channel number, ignoring case.
                    // Example: query "1" matches numbers 1, 10 and 21, as well as any title
                    // containing "1". Results are sorted by title.
                    it.title.contains(other = query, ignoreCase = true) || it.number.toString().contains(other = query, ignoreCase = true)
                }.sortedBy {
                    it.title
                }
            }
    }

    /**
     * Emits the channel from each new tvChannels list. An id that is absent, including one hidden
     * by the parental filter, ends the stream with NoSuchElementException.
     */
    fun getTvChannel(id: String): Observable<TvChannel> =
        tvChannels
            .observeOn(Schedulers.computation())
            .map {
                it.firstOrNull { it.id == id }
                    ?: throw NoSuchElementException(context.getString(R.string.channel_not_exists))
            }

    /**
     * Matches on the channel number and wraps the result, so a missing number yields an empty
     * Nullable rather than an error.
     */
    fun findTvChannel(number: Int): Observable<Nullable<TvChannel>> =
        tvChannels
            .observeOn(Schedulers.computation())
            .map { Nullable(it.firstOrNull { it.number == number }) }

    /**
     * Re-emits whenever the window map changes. setCatchupAvailable is given null when the
     * program's channel has no window, and apply changes the same program object each time.
     */
    fun getTvProgram(programId: String): Observable<TvChannelProgram> =
        publicApi.switchMap {
            Observables
                .combineLatest(catchupChannelsWindow, it.getTvChannelProgram(programId).toObservable()) { windows, program ->
                    program.apply { setCatchupAvailable(windows[channelId]) }
                }
        }

    /**
     * Looks the row up by channel id alone. setTvChannelAspectRatio writes rows keyed by channel
     * id and profile id. distinctUntilChanged suppresses repeated equal ratios.
     */
    fun geTvChannelLocalAspectRatio(channelId: String): Observable<AspectRatio> =
        db.featuredChannelsDao
            .get(channelId)
            .map { TvChannelLocalAspectRatio(it) }
            .distinctUntilChanged()
            .toObservable()

    /**
     * Builds one label from the channel's category, genre, country and language parts, joined by
     * GenreLabelCombiner with the given separator. Any change in the four dictionaries rebuilds
     * the label.
     */
    fun getTvChannelGenre(id: String, separator: String): Observable<String> =
        getTvChannel(id)
            .switchMap { channel ->
                Observable.combineLatest(
                    categories.map { ChannelCategoryFilter(channel)(it) },
                    genres.map { ChannelGenreFilter(channel)(it) },
                    countries.map { ChannelCountryFilter(channel)(it) },
                    languages.map { ChannelLanguageFilter(channel)(it) },
                    GenreLabelCombiner(separator)
                )
            }

    /**
     * After the PIN check completes, the channel source loads. Every emitted stream is then passed
     * to TvChannelViewLogger, including re-emissions caused by preference changes.
     */
    fun getTvChannelSource(channelId: String): Observable<MediaStream> =
        getTvChannel(channelId)
            .switchMap { channel ->
                PinCodeVerification
                    .verify(channel.tags)
                    .andThen(loadTvChannelSource(channelId))
            }
            .doOnNext { TvChannelViewLogger(channelId)(it) }

    /**
     * Any change in the streams, the local or global aspect ratio, or the preferred languages
     * re-emits a new MediaStream. Only the first stream returned for the channel is used.
     */
    private fun loadTvChannelSource(channelId: String): Observable<MediaStream> =
        Observables.combineLatest(
            privateApi.switchMap { api ->
                val error = ApiException(context.getString(R.string.this_stream_is_temporarily_unavailable), HttpURLConnection.HTTP_NOT_FOUND)
                api.getTvSourcesById(IdRequest(channelId))
                    .switchMap {
                        // A response without this channel id counts as no streams.
                        val streams = it[channelId].orEmpty()
                        // No streams turn into an ApiException with HTTP 404 and the localized
                        // message, which ends this combined stream.
                        if (streams.isEmpty()) Observable.error<List<MediaStream>>(error) else Observable.just(streams)
                    }
            },
            geTvChannelLocalAspectRatio(channelId),
            preferencesRepository.aspectRatio,
            getPreferredAudioLanguages(channelId),
            getPreferredSubtitlesLanguages(channelId)
        ) { streams, localAspectRatio, globalAspectRatio, audioLanguages, subtitlesLanguages ->
            streams.first().withPreferences(
                localAspectRatio,
                globalAspectRatio,
                audioLanguages,
                subtitlesLanguages
            )
        }

    /**
     * Same order as getTvProgramSource: the channel lookup, then the PIN check, then the recording
     * source load.
     */
    fun getTvProgramRecordingSource(channelId: String, programId: String): Observable<MediaStream> =
        getTvChannel(channelId)
            .switchMap { channel ->
                PinCodeVerification
                    .verify(channel.tags)
                    .andThen(loadTvProgramRecordingSource(channelId, programId))
            }

    /**
     * A new private API value restarts the recording source loader with that API instance.
     */
    private fun loadTvProgramRecordingSource(channelId: String, programId: String): Observable<MediaStream> =
        privateApi.switchMap { TvProgramRecordingSourceLoader(channelId, programId, this)(it) }

    /**
     * Takes today's guide once, records the program flagged as current, and fails with an
     * ApiException carrying HTTP 404 when none is current.
     */
    fun recordLiveProgram(tvChannelId: String): Completable =
        getProgramsForChannel(tvChannelId, Date())
            .firstOrError()
            .flatMapCompletable { programs ->
                programs.firstOrNull { it.isCurrent }
                    ?.let { recordTvProgram(it.id) }
                    ?: Completable.error(ApiException(context.getString(R.string.no_live_program_available), HttpURLConnection.HTTP_NOT_FOUND))
            }

    /**
     * Uses the first private API only. After the server accepts the request,
     * recordingUpdateSubject fires, so recordedTvPrograms and cachedRecordings reload.
     */
    fun recordTvProgram(id: String): Completable =
        privateApi
            .firstOrError()
            .flatMapCompletable {
                it.recordProgram(IdRequest(id))
                    .subscribeOn(Schedulers.io())
            }
            .doOnComplete { recordingUpdateSubject.onNext(Unit) }

    /**
     * Triggers the same recordings reload as recordTvProgram, but only on success; an error leaves
     * the list untouched.
     */
    fun deleteRecording(id: String): Completable =
        privateApi
            .firstOrError()
            .flatMapCompletable {
                it.deleteRecording(IdRequest(id))
                    .subscribeOn(Schedulers.io())
            }
            .doOnComplete { recordingUpdateSubject.onNext(Unit) }

    /**
     * firstElement means that if the profile stream completes without a value, this completes
     * without writing. A null profile id is also a silent no-op.
     */
    fun setTvChannelAspectRatio(id: String, ratio: AspectRatio): Completable =
        customerRepository
            .currentProfile
            .firstElement()
            .flatMapCompletable {
                val profileId = it.value?.id
                if (profileId == null) {
                    Completable.complete()
                } else {
                    Completable.fromAction {
                        db.featuredChannelsDao.run {
                            // When the channel has no row for this profile, a new row is created
                            // for it, so the write works on first use.
                            val tvChannel = getSingle(id, profileId) ?: TvChannelEntity(id, profileId)
                            tvChannel.aspectRatio = ratio
                            insert(tvChannel)
                        }
                    }.subscribeOn(Schedulers.io())
                }
            }

    fun getChannelsByCategory(categoryId: String): Observable<List<TvChannel>> =
        tvChannels
            .observeOn(Schedulers.computation())
            .map { ChannelsInCategory(categoryId)(it) }

    fun getChannelsByCountry(countryId: String): Observable<List<TvChannel>> =
        tvChannels
            .observeOn(Schedulers.computation())
            .map { ChannelsInCountry(countryId)(it) }

    fun getChannelsByLanguage(languageId: String): Observable<List<TvChannel>> =
        tvChannels
            .observeOn(Schedulers.computation())
            .map(ChannelsByLanguageFilter(languageId))

    fun getChannelsByGenre(genreId: String): Observable<List<TvChannel>> =
        tvChannels
            .observeOn(Schedulers.computation())
            .map { ChannelsInGenre(genreId)(it) }

    fun getRelatedChannels(channelId: String): Observable<List<TvChannel>> =
        getTvChannel(channelId)
            .observeOn(Schedulers.computation())
            .map { channel -> channel.categories }
            .switchMap { categoryIds ->
                tvChannels
                    .map { channels ->
                        channels.filter { channel ->
                            channel.categories.any {
                                it in categoryIds
                            }
                        }.shuffled()
                    }
            }
            .map { result -> result.filter { it.id != channelId } }

    fun isTvChannelFavorite(tvChannelId: String): Observable<Boolean> =
        customerRepository.currentProfile.switchMap {
            val profileId = it.value?.id
            if (profileId == null) {
                Observable.just(false)
            } else {
                db.featuredChannelsDao
                    .all(profileId)
                    .subscribeOn(Schedulers.io())
                    .map { entities -> entities.any { entity -> entity.channelId == tvChannelId && entity.timeAddedToFavorite != null } }
                    .toObservable()
            }
        }

    /**
     * Stamps the current time, so re-adding an existing channel moves it to the front of
     * recentChannels.
     */
    fun addToRecent(id: String): Completable =
        customerRepository.currentProfile
            .firstElement()
            .flatMapCompletable {
                val profileId = it.value?.id
                if (profileId == null) {
                    Completable.complete()
                } else {
                    Completable.fromAction {
                        db.featuredChannelsDao.run {
                            getSingle(id, profileId) ?: TvChannelEntity(id, profileId)
                        }.apply {
                            timeAddedToRecent = System.currentTimeMillis()
                        }.let {
                            db.featuredChannelsDao.insert(it)
                        }
                    }
                    .subscribeOn(Schedulers.io())
                }
            }

    /**
     * Stores the given value as is, with no adding to the old value. A time of 0 or less removes
     * the channel from mostWatchedChannels, which keeps only positive times.
     */
    fun setChannelWatchedTime(id: String, time: Long): Completable =
        customerRepository.currentProfile
            .firstElement()
            .flatMapCompletable {
                val profileId = it.value?.id
                if (profileId == null) {
                    Completable.complete()
                } else {
                    Completable.fromAction {
                        db.featuredChannelsDao.run {
                            getSingle(id, profileId) ?: TvChannelEntity(id, profileId)
                        }.apply {
                            watchedTime = time
                        }.let {
                            db.featuredChannelsDao.insert(it)
                        }
                    }
                    .subscribeOn(Schedulers.io())
                }
            }

    /**
     * Sets timeAddedToMostWatched only; mostWatchedChannels ranks by watchedTime, not by this
     * field.
     */
    fun addToMostWatched(id: String): Completable =
        customerRepository.currentProfile
            .firstElement()
            .flatMapCompletable {
                val profileId = it.value?.id
                if (profileId == null) {
                    Completable.complete()
                } else {
                    Completable.fromAction {
                        db.featuredChannelsDao.run {
                            getSingle(id, profileId) ?: TvChannelEntity(id, profileId)
                        }.apply {
                            timeAddedToMostWatched = System.currentTimeMillis()
                        }.let {
                            db.featuredChannelsDao.insert(it)
                        }
                    }
                    .subscribeOn(Schedulers.io())
                }
            }

    /**
     * Returns the new state: true when the channel is now a favorite. Without a profile it returns
     * false and writes nothing, and analytics are logged only after a successful write.
     */
    fun toggleChannelFavorite(id: String): Single<Boolean> =
        customerRepository.currentProfile
            .firstOrError()
            .flatMap {
                val profileId = it.value?.id
                if (profileId == null) {
                    Single.just(false)
                } else {
                    Single.fromCallable {
                        db.featuredChannelsDao.run {
                            getSingle(id, profileId) ?: TvChannelEntity(id, profileId)
                        }.apply {
                            // Example: a row with no timestamp gets the current time and returns
                            // true; a row with a timestamp is cleared and returns false.
                            timeAddedToFavorite = if (timeAddedToFavorite == null) System.currentTimeMillis() else null
                        }.also {
                            db.featuredChannelsDao.insert(it)
                        }
                        .timeAddedToFavorite != null
                    }
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess {
                        AnalyticsTracker.logTvChannelFavorite(id, it)
                    }
                }
            }

    /**
     * Overwrites any existing timestamp, so calling it on a favorite moves that channel to the top
     * of favoriteChannels.
     */
    fun addChannelToFavorite(id: String): Completable =
        customerRepository.currentProfile
            .firstElement()
            .flatMapCompletable {
                val profileId = it.value?.id
                if (profileId == null) {
                    Completable.complete()
                } else {
                    Completable.fromAction {
                        db.featuredChannelsDao.run {
                            getSingle(id, profileId) ?: TvChannelEntity(id, profileId)
                        }.apply {
                            timeAddedToFavorite = System.currentTimeMillis()
                        }.also {
                            db.featuredChannelsDao.insert(it)
                        }
                    }.subscribeOn(Schedulers.io()).doOnComplete { AnalyticsTracker.logTvChannelFavorite(id, true) }
                }
            }

    /**
     * A row is inserted even when the channel had none, with its favorite timestamp cleared.
     */
    fun removeChannelFromFavorite(id: String): Completable =
        customerRepository.currentProfile
            .firstElement()
            .flatMapCompletable {
                val profileId = it.value?.id
                if (profileId == null) {
                    Completable.complete()
                } else {
                    Completable.fromAction {
                        db.featuredChannelsDao.run {
                            getSingle(id, profileId) ?: TvChannelEntity(id, profileId)
                        }.apply {
                            timeAddedToFavorite = null
                        }.also {
                            db.featuredChannelsDao.insert(it)
                        }
                    }.subscribeOn(Schedulers.io()).doOnComplete { AnalyticsTracker.logTvChannelFavorite(id, false) }
                }
            }

    /**
     * An error in the window map is replaced by an empty map, giving false instead of an error. A
     * channel with no window is also false.
     */
    fun isCatchupAvailable(channelId: String, start: Date, stop: Date): LiveData<Boolean> =
        Transformations.map(
            catchupChannelsWindow
                .onErrorReturn { mapOf() }
                .toLiveData()
        ) {
            it[channelId]?.contains(start, stop) ?: false
        }

    /**
     * One shared TvRepository per process through AndroidSingleton.
     */
    // Accessor forms that callers use.
    @JvmName("tvChannelsOf") fun getTvChannels() = tvChannels
    /**
     * Each accessor gets its own JVM name because the property of the same name already compiles
     * to a JVM getter called get plus the property name, and the two would clash.
     */
    @JvmName("categoriesOf") fun getCategories() = categories
    @JvmName("genresOf") fun getGenres() = genres
    @JvmName("countriesOf") fun getCountries() = countries
    @JvmName("languagesOf") fun getLanguages() = languages
    @JvmName("recentChannelsOf") fun getRecentChannels() = recentChannels
    @JvmName("favoriteChannelsOf") fun getFavoriteChannels() = favoriteChannels
    @JvmName("popularChannelsOf") fun getPopularChannels() = popularChannels
    @JvmName("mostWatchedChannelsOf") fun getMostWatchedChannels() = mostWatchedChannels
    @JvmName("latestChannelsOf") fun getLatestChannels() = latestChannels
    @JvmName("recommendedChannelsOf") fun getRecommendedChannels() = recommendedChannels
    @JvmName("recordedTvProgramsOf") fun getRecordedTvPrograms() = recordedTvPrograms

    /**
     * The singleton helper calls onCreateInstance with a context to build the shared instance.
     */
    companion object : AndroidSingleton<TvRepository>() {
        override fun onCreateInstance(context: Context): TvRepository = TvRepository(context)
    }
}
