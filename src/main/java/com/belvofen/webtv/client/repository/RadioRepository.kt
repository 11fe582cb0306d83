/*
 * Exposes radio channel data as RxJava streams and stores per-profile channel state (favorite and
 * recent timestamps) in the local database. Most list streams start from radioChannels, which
 * rebuilds whenever the customer, public API or config emits and then drops channels above the
 * current profile's parental level, so every list derived from it inherits that filter. The
 * per-profile lists combine the current profile's database rows with radioChannels and keep only
 * rows whose channel is still present. Writes take the current profile once and update a row on
 * the IO scheduler. Playback resolves a stream source from the private API and attaches an ordered
 * list of preferred audio languages.
 */
package com.belvofen.webtv.client.repository

import android.content.Context
import android.content.SharedPreferences

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.common.IdRequest
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.database.entity.RadioChannelEntity
import com.belvofen.webtv.client.repository.database.entity.getPgLevel
import com.belvofen.webtv.client.repository.database.entity.getPgRating
import com.belvofen.webtv.client.api.entities.contentgroup.ContentType
import com.belvofen.webtv.client.api.entities.productsservices.service.ServiceType
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.getServiceSpecIds
import com.belvofen.webtv.client.repository.util.ApiException
import com.belvofen.webtv.client.repository.util.debounceNoDelay
import com.belvofen.webtv.client.repository.util.getStringObservable
import com.belvofen.webtv.client.simple.util.Nullable

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

class RadioRepository(context: Context) : ApiRepository(context) {

    private val customerRepository = CustomerRepository.getInstance(context)
    private val preferencesRepository = PreferencesRepository.getInstance(context)

    /**
     * Per-channel audio language overrides, keyed by channel id; an empty string stands for no
     * override.
     */
    private val audioPreferences: SharedPreferences = context.getSharedPreferences(AUDIO_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * Pushed after each successful recording request.
     */
    private val recordingUpdateSubject: BehaviorSubject<Unit> = BehaviorSubject.createDefault(Unit)

    /**
     * combineLatest waits until customer, public API and config have each emitted once; switchMap
     * drops the previous channel load and PG filter whenever any of them emits again.
     */
    val radioChannels: Observable<List<RadioChannel>> =
        Observables.combineLatest(customerRepository.customer, publicApi, config)
            .switchMap { RadioChannelsSource(it) }
            .switchMap { channels -> filterChannelsByPgLevel(channels) }

    /**
     * Rows with a recent timestamp are kept, newest first, then matched to radioChannels by id;
     * rows whose channel is missing from the PG-filtered list are dropped, so the recent list also
     * honours the profile's parental level.
     */
    val recentChannels: Observable<List<RadioChannel>> =
        Observables.combineLatest(
            customerRepository.currentProfile.switchMap { profile ->
                val id = profile.value?.id ?: return@switchMap Observable.just(emptyList<RadioChannelEntity>())
                // Without a profile id the branch above emits an empty list, and the combined
                // result is then empty as well.
                db.featuredRadioChannelsDao.all(id)
                    .subscribeOn(Schedulers.io())
                    .map { entities ->
                        entities.filter { entity -> entity.timeAddedToRecent != null }
                            .sortedByDescending { entity -> entity.timeAddedToRecent }
                    }
                    .toObservable()
            },
            radioChannels
        ) { entities, channels ->
            entities.mapNotNull { entity -> channels.firstOrNull { channel -> channel.id == entity.channelId } }
        }.subscribeOn(Schedulers.computation())

    /**
     * A new history length restarts the inner subscription, so the limit always uses the latest
     * preference.
     */
    val popularChannels: Observable<List<RadioChannel>> = preferencesRepository.channelsHistoryLength.switchMap { historyLength ->
        radioChannels.observeOn(Schedulers.computation()).map { channels ->
            PopularChannelsLimit(historyLength)(channels)
        }
    }

    /**
     * Newest channels by created, cut to the history length; for example a length of 5 over 12
     * channels keeps the 5 most recently created.
     */
    val latestChannels: Observable<List<RadioChannel>> = preferencesRepository.channelsHistoryLength.switchMap { historyLength ->
        radioChannels.observeOn(Schedulers.computation()).map { channels ->
            channels.sortedByDescending { channel -> channel.created }.take(historyLength)
        }
    }

    /**
     * Same join as recentChannels, except the rows are chosen and ordered by
     * MostListenedChannelsFilter instead of by a timestamp.
     */
    val mostListenedChannels: Observable<List<RadioChannel>> =
        Observables.combineLatest(
            customerRepository.currentProfile.switchMap { profile ->
                val id = profile.value?.id ?: return@switchMap Observable.just(emptyList<RadioChannelEntity>())
                db.featuredRadioChannelsDao.all(id)
                    .subscribeOn(Schedulers.io())
                    .map { MostListenedChannelsFilter(it) }
                    .toObservable()
            },
            radioChannels
        ) { entities, channels ->
            entities.mapNotNull { entity -> channels.firstOrNull { channel -> channel.id == entity.channelId } }
        }.subscribeOn(Schedulers.computation())

    /**
     * Same join as recentChannels but keyed on the favorite timestamp, so the most recently
     * favorited channel comes first.
     */
    val favoriteChannels: Observable<List<RadioChannel>> =
        Observables.combineLatest(
            customerRepository.currentProfile.switchMap { profile ->
                val id = profile.value?.id ?: return@switchMap Observable.just(emptyList<RadioChannelEntity>())
                db.featuredRadioChannelsDao.all(id)
                    .subscribeOn(Schedulers.io())
                    .map { entities ->
                        entities.filter { entity -> entity.timeAddedToFavorite != null }
                            .sortedByDescending { entity -> entity.timeAddedToFavorite }
                    }
                    .toObservable()
            },
            radioChannels
        ) { entities, channels ->
            entities.mapNotNull { entity -> channels.firstOrNull { channel -> channel.id == entity.channelId } }
        }.subscribeOn(Schedulers.computation())

    /**
     * Concatenation order sets priority: most listened, then recent, then popular; distinctBy
     * keeps the first occurrence of each id. With a length of 3, most listened [A, B], recent [B,
     * C] and popular [D] give [A, B, C]. The most-listened input goes through debounceNoDelay with
     * a ten-minute window.
     */
    val recommendedChannels: Observable<List<RadioChannel>> = preferencesRepository.channelsHistoryLength
        .observeOn(Schedulers.computation())
        .switchMap { historyLength ->
            Observables.combineLatest(
                mostListenedChannels.debounceNoDelay(10, TimeUnit.MINUTES),
                recentChannels,
                popularChannels
            ) { mostListenedChannels, recentChannels, popularChannels ->
                (mostListenedChannels + recentChannels + popularChannels)
                    .distinctBy { channel -> channel.id }
                    .take(historyLength)
            }
        }

    /**
     * Looked up through AppDatabase.getInstance on each access rather than held in a field.
     */
    private val db: AppDatabase
        get() = AppDatabase.getInstance(context)

    /**
     * If the current profile has no id, this completes without writing and without logging
     * analytics. Otherwise the row is loaded or created, stamped with the current time, and
     * written back.
     */
    fun addChannelToFavorite(id: String): Completable =
        customerRepository.currentProfile.firstElement().flatMapCompletable { profile ->
            val profileId = profile.value?.id ?: return@flatMapCompletable Completable.complete()
            // Deferred work, so the DAO calls run only on subscription, on the IO scheduler.
            Completable.fromAction {
                val radioChannel = db.featuredRadioChannelsDao.getSingle(id, profileId)
                    ?: RadioChannelEntity(id, profileId)
                radioChannel.timeAddedToFavorite = System.currentTimeMillis()
                db.featuredRadioChannelsDao.insert(radioChannel)
            }
                .subscribeOn(Schedulers.io())
                .doFinally { AnalyticsTracker.logRadioChannelFavorite(id, true) }
        }

    /**
     * A missing row is created with a null favorite timestamp and then written, so removing a
     * channel that was never a favorite still stores a row.
     */
    fun removeChannelFromFavorite(id: String): Completable =
        customerRepository.currentProfile.firstElement().flatMapCompletable { profile ->
            val profileId = profile.value?.id ?: return@flatMapCompletable Completable.complete()
            Completable.fromAction {
                val radioChannel = db.featuredRadioChannelsDao.getSingle(id, profileId)
                    ?: RadioChannelEntity(id, profileId)
                radioChannel.timeAddedToFavorite = null
                db.featuredRadioChannelsDao.insert(radioChannel)
            }
                .subscribeOn(Schedulers.io())
                .doFinally { AnalyticsTracker.logRadioChannelFavorite(id, false) }
        }

    /**
     * Emits once a source and a language list are both available, and again whenever either
     * changes. Each emission sets audioLanguages on the same stream object and runs the view
     * logger again.
     */
    fun getRadioChannelSource(channelId: String): Observable<MediaStream> =
        Observables.combineLatest(
            privateApi.switchMap { api ->
                val noStreamException = ApiException(
                    context.getString(R.string.this_stream_is_temporarily_unavailable),
                    HttpURLConnection.HTTP_NOT_FOUND
                )
                // An empty response, or a first entry without sources, makes the stream fail with
                // the not-found ApiException built above.
                api.getRadioSourcesById(IdRequest(channelId))
                    .map { wrappers ->
                        wrappers.firstOrNull()?.sources?.firstOrNull() ?: throw noStreamException
                    }
            },
            getPreferredAudioLanguages(channelId)
        ) { stream, languages ->
            stream.apply { audioLanguages = languages }
        }
            .doOnNext { RadioChannelViewLogger(channelId)(it) }

    /**
     * One page of channels as a Single: the first emission is taken, and it is loaded for the
     * first profile whose PG rating differs from the previous profile's.
     */
    fun getRadioChannels(top: Int, skip: Int, sort: String?): Single<List<RadioChannel>> =
        customerRepository.currentProfile
            .distinctUntilChanged { profile -> profile.value.getPgRating(context) }
            .switchMap { profile ->
                Observables.combineLatest(customerRepository.customer, publicApi, config)
                    .switchMapSingle { RadioChannelsLoader(sort, top, skip, profile, this)(it) }
            }
            .firstOrError()

    /**
     * Only the first private API instance is used; the subject is notified after the request
     * completes, and not on error.
     */
    fun recordRadioProgram(id: String): Completable =
        privateApi.firstOrError()
            .flatMapCompletable { api ->
                api.recordRadioProgram(IdRequest(id))
            }
            .doOnComplete { recordingUpdateSubject.onNext(Unit) }

    /**
     * The stored empty default becomes a null value, so callers can tell "no override" apart from
     * a language.
     */
    fun getUserPreferredAudioLanguage(channelId: String): Observable<Nullable<String>> =
        audioPreferences.getStringObservable(channelId, "").map { language ->
            Nullable(language.ifEmpty { null })
        }

    /**
     * Priority is user override, then primary, then secondary; nulls and repeats are removed. For
     * example, override "de", primary "en" and secondary "de" give ["de", "en"].
     */
    fun getPreferredAudioLanguages(channelId: String): Observable<List<String>> =
        Observables.combineLatest(
            getUserPreferredAudioLanguage(channelId),
            preferencesRepository.primaryAudioLanguage,
            preferencesRepository.secondaryAudioLanguage
        ) { userLanguage, primaryLanguage, secondaryLanguage ->
            listOfNotNull(userLanguage.value, primaryLanguage, secondaryLanguage).distinct()
        }

    /**
     * Keyed on the PG level, so a profile switch that keeps the same level emits no new list.
     */
    internal fun filterChannelsByPgLevel(channels: List<RadioChannel>): Observable<List<RadioChannel>> =
        customerRepository.currentProfile
            .distinctUntilChanged { profile -> profile.value.getPgLevel(context) }
            .map { profile ->
                val pgLevel = profile.value.getPgLevel(context)
                // A channel passes when its rating is at most the level; with level 12, ratings 0,
                // 12 and 16 keep only the first two.
                channels.filter { channel -> channel.pgRating <= pgLevel }
            }

    fun findStations(query: String): Observable<List<RadioChannel>> {
        // A blank query returns an empty list at once and never subscribes to radioChannels.
        if (query.isBlank()) {
            return Observable.just(emptyList())
        }

        // Case-insensitive substring match on the title; a channel with a null title never
        // matches.
        return radioChannels
            .observeOn(Schedulers.computation())
            .map { channels ->
                channels.filter { channel ->
                    channel.title?.contains(
                        query,
                        ignoreCase = true
                    ) == true
                }
            }
    }

    /**
     * Unlike the favorite writes, this logs no analytics; the timestamp written here sets the
     * order of recentChannels.
     */
    fun addToRecent(id: String): Completable =
        customerRepository.currentProfile.firstElement().flatMapCompletable { profile ->
            val profileId = profile.value?.id ?: return@flatMapCompletable Completable.complete()
            Completable.fromAction {
                val radioChannel = db.featuredRadioChannelsDao.getSingle(id, profileId)
                    ?: RadioChannelEntity(id, profileId)
                radioChannel.timeAddedToRecent = System.currentTimeMillis()
                db.featuredRadioChannelsDao.insert(radioChannel)
            }
                .subscribeOn(Schedulers.io())
        }

    /**
     * Fails with the error from getRadioChannel if the id is not in the filtered list; the channel
     * itself is removed from its own related list.
     */
    fun getRelatedChannels(channelId: String): Observable<List<RadioChannel>> =
        getRadioChannel(channelId)
            .observeOn(Schedulers.computation())
            .map { channel -> RadioChannelCategories(channel) }
            .switchMap { categories ->
                radioChannels.map { channels -> RelatedChannelsFilter(categories)(channels) }
            }
            .map { channels ->
                channels.filter { channel -> channel.id != channelId }
            }

    /**
     * Throws NoSuchElementException, which ends the stream with an error, when the id is absent,
     * including when the channel was removed by the PG filter.
     */
    fun getRadioChannel(id: String): Observable<RadioChannel> = radioChannels
        .observeOn(Schedulers.computation())
        .map { channels ->
            channels.firstOrNull { channel -> channel.id == id }
                ?: throw NoSuchElementException(context.getString(R.string.channel_not_exists))
        }

    /**
     * Re-queries the database when the profile changes; with no profile id it emits false.
     */
    fun isRadioChannelFavorite(radioChannelId: String): Observable<Boolean> =
        customerRepository.currentProfile.switchMap { profile ->
            val id = profile.value?.id ?: return@switchMap Observable.just(false)
            db.featuredRadioChannelsDao.all(id)
                .subscribeOn(Schedulers.io())
                .map { entities ->
                    entities.any { entity -> entity.channelId == radioChannelId && entity.timeAddedToFavorite != null }
                }
                .toObservable()
        }

    /**
     * Flips the favorite timestamp and returns the new state: true when the channel has just been
     * favorited. With no profile id it returns false without writing.
     */
    fun toggleRadioChannelFavorite(id: String): Single<Boolean> =
        customerRepository.currentProfile.firstOrError().flatMap { profile ->
            val profileId = profile.value?.id ?: return@flatMap Single.just(false)
            Single.fromCallable {
                val radioChannel = db.featuredRadioChannelsDao.getSingle(id, profileId)
                    ?: RadioChannelEntity(id, profileId)
                // A null timestamp becomes the current time, and any timestamp becomes null.
                radioChannel.timeAddedToFavorite = if (radioChannel.timeAddedToFavorite == null) System.currentTimeMillis() else null
                db.featuredRadioChannelsDao.insert(radioChannel)
                radioChannel.timeAddedToFavorite != null
            }
                .subscribeOn(Schedulers.io())
                .doOnSuccess { isFavorite -> AnalyticsTracker.logRadioChannelFavorite(id, isFavorite) }
        }

    /**
     * Same toggle as toggleRadioChannelFavorite, but without the analytics call.
     */
    fun toggleChannelFavorite(id: String): Single<Boolean> =
        customerRepository.currentProfile.firstOrError().flatMap { profile ->
            val profileId = profile.value?.id ?: return@flatMap Single.just(false)
            Single.fromCallable {
                val radioChannel = db.featuredRadioChannelsDao.getSingle(id, profileId)
                    ?: RadioChannelEntity(id, profileId)
                radioChannel.timeAddedToFavorite = if (radioChannel.timeAddedToFavorite == null) System.currentTimeMillis() else null
                db.featuredRadioChannelsDao.insert(radioChannel)
                radioChannel.timeAddedToFavorite != null
            }
                .subscribeOn(Schedulers.io())
        }

    /**
     * Categories are requested for the customer's radio service spec ids; config is only a
     * trigger, and its value is ignored.
     */
    val categories: Observable<List<Category>> = Observables.combineLatest(customerRepository.customer, publicApi, config)
        .switchMap { (customer, api, _) -> api.getRadioCategories(customer.getServiceSpecIds(ServiceType.RADIO, ContentType.RADIO)) }

    val genres: Observable<List<Genre>> = Observables.combineLatest(customerRepository.customer, publicApi, config)
        .switchMap { (customer, api, _) -> api.getRadioGenres(customer.getServiceSpecIds(ServiceType.RADIO, ContentType.RADIO)) }

    val countries: Observable<List<Country>> = Observables.combineLatest(customerRepository.customer, publicApi, config)
        .switchMap { (customer, api, _) -> api.getRadioCountries(customer.getServiceSpecIds(ServiceType.RADIO, ContentType.RADIO)) }

    /**
     * Unlike the three lists above, languages are produced by RadioLanguagesSource from the
     * combined triple.
     */
    val languages: Observable<List<Language>> = Observables.combineLatest(customerRepository.customer, publicApi, config)
        .switchMap { RadioLanguagesSource(it) }

    /**
     * Each of these four filters runs on the PG-filtered list and re-runs whenever radioChannels
     * emits.
     */
    fun getRadioChannelsByCategory(categoryId: String): Observable<List<RadioChannel>> =
        radioChannels.map { RadioChannelsByCategoryFilter(categoryId)(it) }

    fun getRadioChannelsByGenre(genreId: String): Observable<List<RadioChannel>> =
        radioChannels.map { RadioChannelsByGenreFilter(genreId)(it) }

    fun getRadioChannelsByCountry(countryId: String): Observable<List<RadioChannel>> =
        radioChannels.map { RadioChannelsByCountryFilter(countryId)(it) }

    fun getRadioChannelsByLanguage(languageId: String): Observable<List<RadioChannel>> =
        radioChannels.map { RadioChannelsByLanguageFilter(languageId)(it) }

    // Accessor forms that callers use.
    @JvmName("categoriesOf") fun getCategories() = categories
    @JvmName("genresOf") fun getGenres() = genres
    @JvmName("countriesOf") fun getCountries() = countries
    @JvmName("languagesOf") fun getLanguages() = languages
    @JvmName("recentChannelsOf") fun getRecentChannels() = recentChannels
    @JvmName("favoriteChannelsOf") fun getFavoriteChannels() = favoriteChannels
    @JvmName("popularChannelsOf") fun getPopularChannels() = popularChannels
    @JvmName("latestChannelsOf") fun getLatestChannels() = latestChannels
    @JvmName("recommendedChannelsOf") fun getRecommendedChannels() = recommendedChannels
    @JvmName("mostListenedChannelsOf") fun getMostListenedChannels() = mostListenedChannels

    /**
     * The singleton's instances are built by onCreateInstance below.
     */
    companion object : AndroidSingleton<RadioRepository>() {
        /**
         * Name of the SharedPreferences file that holds the per-channel audio language overrides.
         */
        const val AUDIO_PREFERENCES = "audio_tv_preferences"
        const val RADIO_CHANNELS_KEY = "radioLanguages"

        override fun onCreateInstance(context: Context) = RadioRepository(context)
    }
}
