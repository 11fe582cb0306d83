/*
 * Keeps the app's user settings in SharedPreferences through an RxSharedPreferences wrapper and
 * also clears the app database on request. Most settings can be read two ways: as an Observable
 * field built once at construction, or as a synchronous read method that queries the raw
 * SharedPreferences each time. Writers, resetters and the Observables share the same keys, which
 * are mostly string resources, so a reset removes the key and both read paths fall back to their
 * defaults. The UI type combines a comma-separated brand list from resources with a stored choice.
 * Changing the profile id writes synchronously and then restarts DeviceRepository.
 */
package com.belvofen.webtv.client.repository

import android.content.Context
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.RxSharedPreferences
import com.belvofen.webtv.client.simple.util.Nullable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.Date

/**
 * Instances come only from the companion's onCreateInstance, because the constructor is private.
 * Every field and method below reads or writes the one preferences store, so reset() clears all of
 * them at once.
 */
class PreferencesRepository private constructor(private val context: Context) {
    /**
     * The wrapper gives Observables keyed by string resource id, the raw SharedPreferences through
     * its preferences property, and an editor that accepts both resource ids and plain string
     * keys.
     */
    private val preferences = RxSharedPreferences(context)

    /**
     * Each of these Observable fields subscribes on the computation scheduler and drops
     * consecutive equal values. A repeated write of the same setting reaches subscribers only once
     * in a row.
     */
    val confirmForExit = preferences.getBoolean(R.string.preference_ask_for_confirm, true)
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    /**
     * readMoviesHistoryLength uses the same default of 20 for this key, so the two agree while the
     * key is absent.
     */
    val moviesHistoryLength = preferences.getInt(R.string.preference_movies_history, 20)
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    /**
     * Unlike the other fields, these two timeout streams are returned as the wrapper builds them,
     * with no subscribeOn or distinctUntilChanged. Their default is the integer resource widened
     * to Long, the same default that getChannelSwitchingTimeout and getChannelZappingTimeout use.
     */
    val channelSwitchingTimeoutObservable: Observable<Long> = preferences.getLong(R.string.preference_channel_switching_timeout,
        context.resources.getInteger(R.integer.preference_channel_switching_timeout_default).toLong()
    )

    val channelZappingTimeoutObservable: Observable<Long> = preferences.getLong(R.string.preference_channel_zapping_timeout,
        context.resources.getInteger(R.integer.preference_channel_zapping_timeout_default).toLong()
    )

    val hideUiTimeout = preferences.getLong(R.string.preference_hide_ui_timeout,
        context.resources.getInteger(R.integer.preference_hide_ui_timeout_default_value).toLong())
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    val displayCurrentChannelGroup = preferences.getBoolean(R.string.preference_display_current_channel_group, true)
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    val displayRecentChannels = preferences.getBoolean(R.string.preference_display_recent_channels, true)
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    val displayRecommendedChannels = preferences.getBoolean(R.string.preference_display_recommended_channels, true)
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    val displayRelatedChannels = preferences.getBoolean(R.string.preference_display_related_channels, true)
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    val displayFavoriteChannels = preferences.getBoolean(R.string.preference_display_favorite_channels, true)
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    /**
     * The aspect ratio is stored as an enum ordinal. An out-of-range stored value becomes
     * SIXTEEN_TO_NINE. For example, a stored 9 with four constants makes getOrNull return null, so
     * the map falls back. Reordering AspectRatio changes what stored ordinals mean.
     */
    val aspectRatio = preferences.getInt(R.string.preference_aspect_ratio, AspectRatio.SIXTEEN_TO_NINE.ordinal)
        .map { ordinal -> AspectRatio.values().getOrNull(ordinal) ?: AspectRatio.SIXTEEN_TO_NINE }
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    /**
     * run keeps the resource lookup for the default URL next to the stream that uses it.
     */
    val endpointUrl = run {
        val default = context.getString(R.string.default_endpoint)
        preferences.getString(R.string.preference_endpoint_url, default)
            .subscribeOn(Schedulers.computation())
            .distinctUntilChanged()
    }

    val isDevToolsAvailable = preferences.getBoolean(R.string.preference_dev_tools_available, false)
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    val channelsHistoryLength = preferences.getInt(R.string.preference_channels_history, 50)
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    /**
     * -1 is the "no profile" value here and in readCurrentProfileId and setCurrentProfileId.
     */
    val currentProfileId = preferences.getLong(R.string.preference_current_profile_id, -1)
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    /**
     * While these language keys are absent, the streams emit an empty string, whereas the matching
     * read methods return the system_default string resource.
     */
    val primaryAudioLanguage = preferences.getString(R.string.preference_primary_audio_language, "")
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    val secondaryAudioLanguage = preferences.getString(R.string.preference_secondary_audio_language, "")
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    val primarySubtitlesLanguage = preferences.getString(R.string.preference_primary_subtitles_language, "")
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    val secondarySubtitlesLanguage = preferences.getString(R.string.preference_secondary_subtitles_language, "")
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    val ellasUIPlaybackChannelId = preferences.getString(R.string.preference_ellas_ui_playback_channel_id, "")
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    val otaChannelId = preferences.getString(R.string.preference_ota_channel_id, "")
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    /**
     * The OTA title defaults to the literal "Release" rather than a resource.
     */
    val otaChannelTitle = preferences.getString(R.string.preference_ota_channel_title, "Release")
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()

    /**
     * With exactly one brand UI, the stream is a constant and ignores the stored value. Otherwise
     * it maps the string stored under DEFAULT_UI_TYPE: blank gives an empty Nullable, and a name
     * such as "modern" is upper-cased to MODERN. A name that matches no constant makes valueOf
     * throw inside map, which ends the stream with an error.
     */
    val uiTypeObservable: Observable<Nullable<UiType>> = if (brandUIs.size == 1) Observable.just(Nullable(brandUIs.first()))
    else preferences.getString(DEFAULT_UI_TYPE).map { type ->
        if (type.isBlank()) Nullable<UiType>()
        else Nullable(UiType.valueOf(type.uppercase()))
    }

    /**
     * These read methods go straight to SharedPreferences on the calling thread, so they return
     * the current value at once without subscribing.
     */
    fun getChannelSwitchingTimeout(): Long {
        return preferences.preferences
            .getLong(
                context.getString(R.string.preference_channel_switching_timeout),
                context.resources.getInteger(R.integer.preference_channel_switching_timeout_default).toLong()
            )
    }

    fun getChannelZappingTimeout(): Long {
        return preferences.preferences
            .getLong(
                context.getString(R.string.preference_channel_zapping_timeout),
                context.resources.getInteger(R.integer.preference_channel_zapping_timeout_default).toLong()
            )
    }

    /**
     * The fallback comes from a boolean resource, so a build can change the default catalog
     * visibility without touching this code.
     */
    fun getShowTvCatalog(): Boolean {
        return preferences.preferences.getBoolean(
            context.getString(R.string.preference_show_tv_catalog),
            context.resources.getBoolean(R.bool.show_tv_catalog)
        )
    }

    fun setShowTvCatalog(value: Boolean) {
        preferences.preferences.edit()
            .putBoolean(context.getString(R.string.preference_show_tv_catalog), value)
            .apply()
    }

    fun readDisplayCurrentChannelGroup(): Boolean {
        return preferences.preferences.getBoolean(
            context.getString(R.string.preference_display_current_channel_group),
            true
        )
    }

    fun readDisplayRecentChannels(): Boolean {
        return preferences.preferences.getBoolean(
            context.getString(R.string.preference_display_recent_channels),
            true
        )
    }

    fun readDisplayRelatedChannels(): Boolean {
        return preferences.preferences.getBoolean(
            context.getString(R.string.preference_display_related_channels),
            true
        )
    }

    fun readDisplayFavoriteChannels(): Boolean {
        return preferences.preferences.getBoolean(
            context.getString(R.string.preference_display_favorite_channels),
            true
        )
    }

    fun setDisplayCurrentChannelGroup(display: Boolean) {
        preferences.edit().putBoolean(R.string.preference_display_current_channel_group, display)
            .apply()
    }

    /**
     * The reset methods remove the key instead of writing the default value. Both the stream and
     * the read method then fall back to their own defaults.
     */
    fun resetDisplayCurrentChannelGroup() {
        preferences.edit().remove(R.string.preference_display_current_channel_group).apply()
    }

    fun setDisplayRecentChannels(display: Boolean) {
        preferences.edit().putBoolean(R.string.preference_display_recent_channels, display).apply()
    }

    fun setDisplayFavoriteChannels(display: Boolean) {
        preferences.edit().putBoolean(R.string.preference_display_favorite_channels, display)
            .apply()
    }

    fun setDisplayRelatedChannels(display: Boolean) {
        preferences.edit().putBoolean(R.string.preference_display_related_channels, display).apply()
    }

    fun resetDisplayRecentChannels() {
        preferences.edit().remove(R.string.preference_display_recent_channels).apply()
    }

    fun resetDisplayRelatedChannels() {
        preferences.edit().remove(R.string.preference_display_related_channels).apply()
    }

    fun resetDisplayFavoriteChannels() {
        preferences.edit().remove(R.string.preference_display_favorite_channels).apply()
    }

    /**
     * The attempt count is keyed by the raw email string in the same store as the settings. Any
     * key name can therefore collide with a setting key, and reset() also wipes these counts. A
     * missing entry reads as 0.
     */
    fun getNumberOfOTPAttempts(email: String): Int {
        return preferences.preferences.getInt(email, 0)
    }

    fun saveNumberOfOTPAttempts(attemptsNumber: Int, email: String) {
        preferences.edit().putInt(email, attemptsNumber).apply()
    }

    /**
     * Removing the key returns the count to 0 for the next getNumberOfOTPAttempts.
     */
    fun clearNumberOfOTPAttempts(email: String) {
        preferences.edit().remove(email).apply()
    }

    fun readHideUiTimeout(): Long {
        return preferences.preferences
            .getLong(
                context.getString(R.string.preference_hide_ui_timeout),
                context.resources.getInteger(R.integer.preference_hide_ui_timeout_default_value).toLong()
            )
    }

    fun setHideUiTimeout(timeout: Long) {
        preferences.edit().putLong(R.string.preference_hide_ui_timeout, timeout).apply()
    }

    fun resetHideUiTimeout() {
        preferences.edit().remove(R.string.preference_hide_ui_timeout).apply()
    }

    fun setChannelSwitchingTimeout(timeout: Long) {
        preferences.edit().putLong(R.string.preference_channel_switching_timeout, timeout).apply()
    }

    fun resetChannelSwitchingTimeout() {
        preferences.edit().remove(R.string.preference_channel_switching_timeout).apply()
    }

    fun resetChannelZappingTimeout() {
        preferences.edit().remove(R.string.preference_channel_zapping_timeout).apply()
    }

    fun setChannelZappingTimeout(timeout: Long) {
        preferences.edit().putLong(R.string.preference_channel_zapping_timeout, timeout).apply()
    }

    /**
     * This does the same bounds check as the aspectRatio stream, using indices instead of
     * getOrNull. A stored value outside 0 until the constant count yields SIXTEEN_TO_NINE.
     */
    fun readAspectRatio(): AspectRatio {
        val value = preferences.preferences.getInt(
            context.getString(R.string.preference_aspect_ratio),
            AspectRatio.SIXTEEN_TO_NINE.ordinal
        )

        return if (value in AspectRatio.values().indices) AspectRatio.values()[value]
        else AspectRatio.SIXTEEN_TO_NINE
    }

    fun resetAspectRatio() {
        preferences.edit().remove(R.string.preference_aspect_ratio).apply()
    }

    fun confirmForExit(): Boolean {
        return preferences.preferences
            .getBoolean(context.getString(R.string.preference_ask_for_confirm), true)
    }

    fun readChannelsHistoryLength(): Int {
        return preferences.preferences.getInt(
            context.getString(R.string.preference_channels_history),
            50
        )
    }

    fun readMoviesHistoryLength(): Int {
        return preferences.preferences.getInt(
            context.getString(R.string.preference_movies_history),
            20
        )
    }

    fun resetChannelsHistoryLength() {
        preferences.edit().remove(R.string.preference_channels_history).apply()
    }

    // The last seen channel id is kept under the first-run preference key.
    fun getLastSeenChannelId() =
        preferences.preferences.getString(context.getString(R.string.preference_first_run), "")

    /**
     * This defaults to an empty string, so a caller cannot tell an unset id from one saved as
     * empty.
     */
    fun getLastSeenProgramId() =
        preferences.preferences.getString(
            context.getString(R.string.preference_last_seen_program_id),
            ""
        )

    /**
     * The remove and the put are two separate apply calls, and the key ends up holding the new id.
     */
    fun setLastSeenChannelId(id: String) {
        preferences.edit().remove(R.string.preference_first_run).apply()
        preferences.edit().putString(R.string.preference_first_run, id).apply()
    }

    fun setLastSeenProgramId(id: String) {
        preferences.edit().remove(R.string.preference_last_seen_program_id).apply()
        preferences.edit().putString(R.string.preference_last_seen_program_id, id).apply()
    }

    fun resetMoviesHistoryLength() {
        preferences.edit().remove(R.string.preference_movies_history).apply()
    }

    fun setChannelsHistoryLength(length: Int) {
        preferences.edit().putInt(R.string.preference_channels_history, length).apply()
    }

    fun setMoviesHistoryLength(length: Int) {
        preferences.edit().putInt(R.string.preference_movies_history, length).apply()
    }

    fun setEllasUIPlaybackChannelId(id: String) {
        preferences.edit().putString(R.string.preference_ellas_ui_playback_channel_id, id).apply()
    }

    fun readPrimaryAudioLanguage(): String? {
        return preferences.preferences.getString(
            context.getString(R.string.preference_primary_audio_language),
            context.getString(R.string.system_default)
        )
    }

    fun readSecondaryAudioLanguage(): String? {
        return preferences.preferences.getString(
            context.getString(R.string.preference_secondary_audio_language),
            context.getString(R.string.system_default)
        )
    }

    fun readPrimarySubtitlesLanguage(): String? {
        return preferences.preferences.getString(
            context.getString(R.string.preference_primary_subtitles_language),
            context.getString(R.string.system_default)
        )
    }

    fun readSecondarySubtitlesLanguage(): String? {
        return preferences.preferences.getString(
            context.getString(R.string.preference_secondary_subtitles_language),
            context.getString(R.string.system_default)
        )
    }

    /**
     * A null or blank language removes the key instead of storing it. For example, passing "  "
     * deletes the entry, so readPrimaryAudioLanguage goes back to system_default. The same rule
     * holds for the other three language setters.
     */
    fun setPrimaryAudioLanguage(language: String?) {
        preferences.preferences.edit().also { editor ->
            if (!language.isNullOrBlank()) editor.putString(
                context.getString(R.string.preference_primary_audio_language),
                language
            )
            else editor.remove(context.getString(R.string.preference_primary_audio_language))
        }.apply()
    }

    /**
     * This clears every key in the store: settings, OTP counts, last seen ids, the profile id and
     * the UI type.
     */
    fun reset() = preferences.edit().clear().apply()

    /**
     * The database clear runs on a new thread, so this returns before the tables are empty.
     * Callers cannot wait for it or see any failure.
     */
    fun resetDatabase() {
        Thread {
            AppDatabase.getInstance(context).clearAllTables()
        }.start()
    }

    fun setSecondaryAudioLanguage(language: String?) {
        preferences.preferences.edit().also { editor ->
            if (!language.isNullOrBlank()) editor.putString(
                context.getString(R.string.preference_secondary_audio_language),
                language
            )
            else editor.remove(context.getString(R.string.preference_secondary_audio_language))
        }.apply()
    }

    fun setPrimarySubtitlesLanguage(language: String?) {
        preferences.preferences.edit().also { editor ->
            if (!language.isNullOrBlank()) editor.putString(
                context.getString(R.string.preference_primary_subtitles_language),
                language
            )
            else editor.remove(context.getString(R.string.preference_primary_subtitles_language))
        }.apply()
    }

    fun setSecondarySubtitlesLanguage(language: String?) {
        preferences.preferences.edit().also { editor ->
            if (!language.isNullOrBlank()) editor.putString(
                context.getString(R.string.preference_secondary_subtitles_language),
                language
            )
            else editor.remove(context.getString(R.string.preference_secondary_subtitles_language))
        }.apply()
    }

    fun readCurrentProfileId(): Long {
        return preferences.preferences
            .getLong(
                context.getString(R.string.preference_current_profile_id),
                -1
            )
    }

    /**
     * A write and a restart happen only when the new id differs from the stored one, using -1 when
     * absent. For example, stored 3 and id 3 does nothing. Stored 3 and id -2 removes the key and
     * restarts. With nothing stored, id -1 does nothing, but id -2 removes the already-absent key
     * and still restarts.
     */
    fun setCurrentProfileId(id: Long) {
        val key = context.getString(R.string.preference_current_profile_id)

        // commit, not apply, writes synchronously, so the new id is saved before
        // DeviceRepository.restart runs.
        if (preferences.preferences.getLong(key, -1) != id) {
            preferences.preferences.edit()
                .also { editor ->
                    if (id < 0) {
                        editor.remove(key)
                    } else {
                        editor.putLong(key, id)
                    }
                }
                .commit()

            DeviceRepository.getInstance(context).restart()
        }
    }

    fun setEndpointUrl(url: String) {
        preferences.preferences.edit()
            .putString(context.getString(R.string.preference_endpoint_url), url)
            .apply()
    }

    /**
     * 0 is the default delay when the key was never written.
     */
    fun getMainUIAutoExpandDelay(): Long {
        return preferences.preferences
            .getLong(context.getString(R.string.preference_main_ui_auto_expand_timeout), 0)
    }

    fun setMainUIAutoExpandDelay(value: Long) {
        preferences.preferences.edit()
            .putLong(context.getString(R.string.preference_main_ui_auto_expand_timeout), value)
            .apply()
    }

    fun getIgnoredUpdateMd5(): String? {
        return preferences.preferences
            .getString(context.getString(R.string.preference_ignored_update), null)
    }

    /**
     * null removes the key, so getIgnoredUpdateMd5 returns null again.
     */
    fun setIgnoredUpdateMd5(value: String?) {
        preferences.edit()
            .also { editor ->
                if (value == null)
                    editor.remove(context.getString(R.string.preference_ignored_update))
                else
                    editor.putString(context.getString(R.string.preference_ignored_update), value)
            }
            .apply()
    }

    /**
     * This reads through the Observable and blocks the calling thread until its first value. A
     * stored 0, which is also the default, means "not set" and becomes null. Any other value is
     * taken as epoch milliseconds for the Date.
     */
    fun getProgramGuideStartDate(): Date? {
        return preferences.getLong(R.string.preference_program_guide_start, 0)
            .blockingFirst()
            ?.takeIf { it != 0L }
            ?.let { Date(it) }
    }

    /**
     * The date is stored as its epoch milliseconds, and a null date removes the key. Storing a
     * Date at exactly 0 ms would read back as null.
     */
    fun setProgramGuideStartDate(value: Date?) {
        if (value == null) {
            preferences.edit().remove(R.string.preference_program_guide_start).apply()
        } else {
            preferences.edit().putLong(R.string.preference_program_guide_start, value.time).apply()
        }
    }

    /**
     * setUiType stores these names in lower case, and the readers upper-case them before valueOf,
     * so stored names must match a constant ignoring case.
     */
    enum class UiType {
        SIMPLE,
        MODERN,
        FUTURE,
        ELLAS
    }

    /**
     * This is recomputed on every access from the default_ui resource. For example,
     * "simple,modern" gives [SIMPLE, MODERN]. Entries are not trimmed, so a space after a comma
     * makes valueOf throw.
     */
    val brandUIs: List<UiType> get() {
        return context.resources.getString(R.string.default_ui)
            .split(",")
            .map { UiType.valueOf(it.uppercase()) }
    }

    /**
     * With a single brand UI, that UI is returned whatever is stored. Otherwise the stored name is
     * returned, or null when absent. Unlike uiTypeObservable, a blank stored string is not treated
     * as null here and reaches valueOf.
     */
    fun getUiType(): UiType? {
        return if(brandUIs.size == 1) {
            brandUIs.first()
        } else {
            val value = preferences.preferences.getString(DEFAULT_UI_TYPE, null)
            value?.let { UiType.valueOf(it.uppercase()) }
        }
    }

    /**
     * null removes the key, which makes getUiType return null and the stream emit an empty
     * Nullable when more than one brand UI exists.
     */
    fun setUiType(value: UiType?) {
        preferences.edit().also { editor ->
            when(value) {
                null -> editor.remove(DEFAULT_UI_TYPE)
                else -> editor.putString(DEFAULT_UI_TYPE, value.name.lowercase())
            }
        }.apply()
    }

    /**
     * The JvmName annotations give these property accessors different JVM method names, so they do
     * not clash with the explicit getX and setX functions that have the same signatures.
     */
    var uiType: UiType?
        @JvmName("uiTypeValue") get() = getUiType()
        @JvmName("uiTypeValue") set(value) = setUiType(value)

    var ignoredUpdateMd5: String?
        @JvmName("ignoredUpdateMd5Value") get() = getIgnoredUpdateMd5()
        @JvmName("ignoredUpdateMd5Value") set(value) = setIgnoredUpdateMd5(value)

    val channelSwitchingTimeout: Long
        @JvmName("channelSwitchingTimeoutValue") get() = getChannelSwitchingTimeout()

    val channelZappingTimeout: Long
        @JvmName("channelZappingTimeoutValue") get() = getChannelZappingTimeout()

    @JvmName("channelSwitchingTimeoutObservableOf")
    fun getChannelSwitchingTimeoutObservable() = channelSwitchingTimeoutObservable

    @JvmName("channelZappingTimeoutObservableOf")
    fun getChannelZappingTimeoutObservable() = channelZappingTimeoutObservable

    /**
     * The switcher exists only when the brand resource lists more than one UI type. That is also
     * the case in which the stored UI type is consulted at all.
     */
    fun isUISwitcherAvailable(): Boolean {
        return brandUIs.size > 1
    }

    /**
     * null removes the key, so the stream goes back to its default: an empty string for the id and
     * "Release" for the title.
     */
    fun setOtaChannelId(id: String?) {
        if (id == null) preferences.edit().remove(R.string.preference_ota_channel_id).apply()
        else preferences.edit().putString(R.string.preference_ota_channel_id, id).apply()
    }

    fun setOtaChannelTitle(title: String?) {
        if (title == null) preferences.edit().remove(R.string.preference_ota_channel_title).apply()
        else preferences.edit().putString(R.string.preference_ota_channel_title, title).apply()
    }

    fun setDevToolsAvailable(isAvailable: Boolean) {
        preferences.edit().putBoolean(R.string.preference_dev_tools_available, isAvailable).apply()
    }

    fun setConfirmForExit(confirm: Boolean) {
        preferences.edit().putBoolean(R.string.preference_ask_for_confirm, confirm).apply()
    }

    fun setAspectRatio(ratio: AspectRatio) {
        preferences.edit().putInt(R.string.preference_aspect_ratio, ratio.ordinal).apply()
    }

    /**
     * The private constructor leaves onCreateInstance as the only way to build an instance.
     */
    // Accessor forms that callers use.
    var lastSeenChannelId: String?
        @JvmName("lastSeenChannelIdValue") get() = getLastSeenChannelId()
        /**
         * Assigning null is ignored and leaves the stored id unchanged, unlike the other nullable
         * setters, which remove their key.
         */
        @JvmName("lastSeenChannelIdValue") set(value) { value?.let { setLastSeenChannelId(it) } }
    var lastSeenProgramId: String?
        @JvmName("lastSeenProgramIdValue") get() = getLastSeenProgramId()
        @JvmName("lastSeenProgramIdValue") set(value) { value?.let { setLastSeenProgramId(it) } }
    /**
     * Each of these properties calls its read method on every access, so the value is never
     * cached.
     */
    val hideUiTimeoutValue: Long get() = readHideUiTimeout()
    val displayCurrentChannelGroupValue: Boolean get() = readDisplayCurrentChannelGroup()
    val displayRecentChannelsValue: Boolean get() = readDisplayRecentChannels()
    val displayRelatedChannelsValue: Boolean get() = readDisplayRelatedChannels()
    val displayFavoriteChannelsValue: Boolean get() = readDisplayFavoriteChannels()
    val aspectRatioValue: AspectRatio get() = readAspectRatio()
    val channelsHistoryLengthValue: Int get() = readChannelsHistoryLength()
    var showTvCatalog: Boolean
        @JvmName("showTvCatalogValue") get() = getShowTvCatalog()
        @JvmName("showTvCatalogValue") set(value) = setShowTvCatalog(value)
    /**
     * These functions return the shared Observable fields themselves, not a snapshot of the
     * current value.
     */
    @JvmName("otaChannelIdOf") fun getOtaChannelId() = otaChannelId
    @JvmName("moviesHistoryLengthOf") fun getMoviesHistoryLength() = moviesHistoryLength
    @JvmName("endpointUrlOf") fun getEndpointUrl() = endpointUrl

    companion object : AndroidSingleton<PreferencesRepository>() {

        /**
         * The UI type key is this literal string rather than a string resource like the other
         * keys.
         */
        private const val DEFAULT_UI_TYPE = "DEFAULT_UI_TYPE"

        /**
         * This is the only place the private constructor is called. The AndroidSingleton base
         * decides when to call it with the given context.
         */
        override fun onCreateInstance(context: Context): PreferencesRepository {
            return PreferencesRepository(context)
        }
    }
}
