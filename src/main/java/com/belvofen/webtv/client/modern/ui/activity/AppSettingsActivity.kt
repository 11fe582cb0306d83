/*
 * Shows the app's settings screen on a TV-style preference UI and wires each preference to its
 * action. The activity only hosts one fragment. That fragment's onBindPreferences finds
 * preferences by key and sets their visibility, summaries and click or change listeners. Reactive
 * streams from the repositories feed live summaries and visibility. Their subscriptions go into
 * one CompositeDisposable, and the update check has its own handle. Both are released in
 * onDestroy. Some actions chain: the endpoint URL listener calls the logout listener at the moment
 * of change, so logout's behaviour decides whether the new URL is accepted.
 */
package com.belvofen.webtv.client.modern.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings

import androidx.leanback.preference.LeanbackPreferenceFragment
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.UISelectorActivity
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.modern.util.canOpen
import com.belvofen.webtv.client.modern.util.openIntent
import com.belvofen.webtv.client.modern.util.ui.BaseActivity
import com.belvofen.webtv.client.modern.util.ui.BaseSettingsFragment
import com.belvofen.webtv.client.repository.ConfigRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.repository.updater.UpdateChecker
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import com.belvofen.webtv.client.simple.ui.activity.PinCodeInputActivity
import com.belvofen.webtv.client.simple.util.toast

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

import java.util.HashSet
import java.util.Locale

class AppSettingsActivity : BaseActivity() {

    companion object {
        /**
         * Opens this screen from any context. A context that is not an Activity has no task to
         * launch into, so the intent gets FLAG_ACTIVITY_NEW_TASK.
         */
        fun start(context: Context) {
            val intent = Intent(context, AppSettingsActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the existing fragment itself. Replacing it
        // again only when there is no saved state avoids stacking a second copy.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction()
                .replace(android.R.id.content, AppSettingsFragment())
                .commit()
        }
    }

    /**
     * Holds all preference logic. Listeners and subscriptions are set up once per bind and
     * released in onDestroy.
     */
    class AppSettingsFragment : BaseSettingsFragment() {

        override val preferenceResourceId: Int = R.xml.app_settings

        /**
         * Lazy because the fragment's activity is not yet attached when fields are initialised;
         * the first access happens during binding.
         */
        private val preferencesRepository by lazy { PreferencesRepository.getInstance(activity) }
        private val configRepository by lazy { ConfigRepository.getInstance(activity) }
        private val customerRepository by lazy { CustomerRepository.getInstance(activity) }

        /**
         * Collects every stream subscription made while binding and in click handlers, so
         * onDestroy can drop them together.
         */
        private val disposables = CompositeDisposable()
        /**
         * Kept apart from disposables so that starting a new update check can dispose of the
         * previous one first, leaving at most one check held here.
         */
        private var updaterDisposable: Disposable? = null

        /**
         * Latest profile value from the repository stream, refreshed on each emission by the
         * subscription in onBindPreferences.
         */
        private var currentProfile: Profile? = null

        /**
         * Reached only through the PIN prompt on the pg_level preference. The chosen rating is
         * written back to the current profile, and all other profile fields are kept as they are.
         */
        private fun showPgLevelEdit() {
            // Each index matches the label at the same index in options. The value PG_DISABLED means
            // "off", and the summary code below shows OFF for exactly that value. Changing one
            // array means changing the other.
            val pgLevels = intArrayOf(Profile.PG_DISABLED, 8, 12, 15, 18)
            val options = arrayOf(
                getString(R.string.off).uppercase(Locale.getDefault()),
                "8+",
                "12+",
                "15+",
                "18+"
            )
            // The which index from setItems indexes pgLevels directly. For example, tapping the
            // third row "12+" gives which = 2 and stores 12.
            AlertDialog.Builder(activity)
                .setItems(options) { _, which ->
                    val selectedPgLevel = pgLevels[which]
                    // Takes only the first emission of the profile stream, so this is a one-shot
                    // read rather than a lasting subscription. If that emission holds no profile
                    // value, the chain completes and nothing is saved.
                    disposables += customerRepository.currentProfile
                        .firstElement()
                        .flatMapCompletable { profile ->
                            profile.value?.run {
                                customerRepository.updateProfile(
                                    id,
                                    name,
                                    iconUrl,
                                    selectedPgLevel,
                                    requirePin
                                )
                            } ?: Completable.complete()
                        }
                        .subscribe()
                }
                .setTitle(R.string.parental_control_level)
                .show()
        }

        /**
         * Runs once per bind. Each block looks up a preference by key and skips its setup when the
         * key is absent from the XML, because every lookup is null-checked.
         */
        override fun onBindPreferences(target: LeanbackPreferenceFragment) {

            val securityPreference = target.findPreference<Preference>("security")
            securityPreference?.isVisible =
                resources.getBoolean(R.bool.display_security_preference)

            val developerToolsPreference = target.findPreference<Preference>("developer_tools")

            // The single rating setting is shown only when the profiles resource flag is false.
            // Changes are gated by a PIN check whose success callback opens the rating dialog.
            val pgLevelPreference = target.findPreference<Preference>("pg_level")
            pgLevelPreference?.isVisible = resources.getBoolean(R.bool.profiles_enabled).not()
            pgLevelPreference?.setOnPreferenceClickListener {
                PinCodeInputActivity.show(activity) { showPgLevelEdit() }
                return@setOnPreferenceClickListener true
            }

            // Keeps the rating summary live. Each profile emission is moved to the main thread
            // before the preference is touched. PG_DISABLED is shown as the upper-cased "off"
            // label, and any other value gets a plus, so 15 shows as "15+".
            disposables += customerRepository.currentProfile
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { maybeProfile ->
                    currentProfile = maybeProfile?.value
                    val currentPgLevel =
                        if (currentProfile?.parentalRestrictions == Profile.PG_DISABLED) getString(R.string.off).uppercase(
                            Locale.getDefault()
                        )
                        else "${currentProfile?.parentalRestrictions}+"
                    pgLevelPreference?.summary =
                        getString(R.string.parental_control_rating_is_set_to, currentPgLevel)
                }

            val checkForUpdatesPreference = target.findPreference<Preference>("checkForUpdates")
            // Disposing of the old check before assigning a new one means repeated clicks do not
            // leave earlier checks referenced here.
            checkForUpdatesPreference?.setOnPreferenceClickListener {
                updaterDisposable?.dispose()
                updaterDisposable = UpdateChecker(activity, true)
                return@setOnPreferenceClickListener true
            }


            // The four language lists are filled the same way. Audio lists lead with a
            // system-default entry and subtitle lists with a none entry. The lookups use
            // string-resource keys, and the is ListPreference check skips both a missing
            // preference and one of another type.
            val primaryAudioLanguage =
                target.findPreference<Preference>(getString(R.string.preference_primary_audio_language))
            if (primaryAudioLanguage is ListPreference) {
                fillLanguages(
                    primaryAudioLanguage,
                    getString(R.string.system_default) to ""
                )
            }
            val secondaryAudioLanguage =
                target.findPreference<Preference>(getString(R.string.preference_secondary_audio_language))
            if (secondaryAudioLanguage is ListPreference) {
                fillLanguages(
                    secondaryAudioLanguage,
                    getString(R.string.system_default) to ""
                )
            }
            val primarySubtitlesLanguage =
                target.findPreference<Preference>(getString(R.string.preference_primary_subtitles_language))
            if (primarySubtitlesLanguage is ListPreference) {
                fillLanguages(
                    primarySubtitlesLanguage,
                    getString(R.string.none) to ""
                )
            }
            val secondarySubtitlesLanguage =
                target.findPreference<Preference>(getString(R.string.preference_secondary_subtitles_language))
            if (secondarySubtitlesLanguage is ListPreference) {
                fillLanguages(
                    secondarySubtitlesLanguage,
                    getString(R.string.none) to ""
                )
            }

            val changePinPreference = target.findPreference<Preference>("change_pin")
            changePinPreference?.setOnPreferenceClickListener {
                // The activity can be detached when the click arrives; returning false then
                // reports the click as not handled.
                val activity = activity ?: return@setOnPreferenceClickListener false
                PinCodeInputActivity.changePin(activity) {
                    activity.toast(R.string.pin_changed_successfully)
                }
                return@setOnPreferenceClickListener true
            }

            val otaChannelTitle =
                target.findPreference<Preference>(getString(R.string.preference_ota_channel_title))
            // The summary follows the stored channel title stream, so it updates after a new
            // channel is picked below.
            if (otaChannelTitle != null) {
                disposables += preferencesRepository.otaChannelTitle
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { title ->
                        otaChannelTitle.summary = title
                    }
                otaChannelTitle.setOnPreferenceClickListener {
                    // Reads the configuration once per click and builds the dialog on the main
                    // thread. A load error is only printed, and no dialog appears.
                    disposables += configRepository.config
                        .firstElement()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = { it.printStackTrace() },
                            onSuccess = { config ->
                                activity?.let { context ->
                                    AlertDialog.Builder(context)
                                        .setTitle(R.string.updates_channel)
                                        .setItems(config.ota.android.channels.map { it.title }
                                            .toTypedArray()) { _, which ->
                                            val selectedChannel =
                                                config.ota.android.channels.getOrNull(which)
                                            preferencesRepository.setOtaChannelId(
                                                selectedChannel?.id)
                                            preferencesRepository.setOtaChannelTitle(
                                                selectedChannel?.title
                                            )
                                            // A new channel starts a fresh update check, so the
                                            // next check runs against the channel just stored.
                                            updaterDisposable?.dispose()
                                            updaterDisposable = UpdateChecker(activity, true)
                                        }
                                        .setNegativeButton(R.string.close, null)
                                        .show()
                                }
                            }
                        )
                    return@setOnPreferenceClickListener true
                }
            }

            val switchUIPreference = target.findPreference<Preference>("switch_ui")
            switchUIPreference?.run {
                // Shown only when the repository reports that the UI switcher is available.
                isVisible = preferencesRepository.isUISwitcherAvailable()
                setOnPreferenceClickListener {
                    UISelectorActivity.show(activity)
                    true
                }
            }

            val dateSettingsPreference = target.findPreference<Preference>("date")
            // Each system-settings entry below follows one pattern. It is visible only if its
            // intent can be opened, with a missing context counting as not openable. On click, a
            // failed open shows a toast, and the click is still reported as handled.
            if (dateSettingsPreference != null) {
                val intentDate = Intent(Settings.ACTION_DATE_SETTINGS)
                dateSettingsPreference.isVisible = dateSettingsPreference.context?.canOpen(intentDate)
                    ?: false
                dateSettingsPreference.setOnPreferenceClickListener {
                    if (dateSettingsPreference.context?.openIntent(intentDate) == false) {
                        dateSettingsPreference.context?.toast(R.string.unable_to_open_this_setting)
                    }
                    return@setOnPreferenceClickListener true
                }
            }

            val languageSettingsPreference = target.findPreference<Preference>("language")
            if (languageSettingsPreference != null) {
                val intentLanguage = Intent(Settings.ACTION_LOCALE_SETTINGS)
                languageSettingsPreference.isVisible = languageSettingsPreference.context?.canOpen(intentLanguage)
                    ?: false
                languageSettingsPreference.setOnPreferenceClickListener {
                    if (languageSettingsPreference.context?.openIntent(intentLanguage) == false) {
                        languageSettingsPreference.context?.toast(R.string.unable_to_open_this_setting)
                    }
                    return@setOnPreferenceClickListener true
                }
            }

            val networkSettingsPreference = target.findPreference<Preference>("network")
            if (networkSettingsPreference != null) {
                val intentWiFi = Intent(Settings.ACTION_WIFI_SETTINGS)
                networkSettingsPreference.isVisible = networkSettingsPreference.context?.canOpen(intentWiFi)
                    ?: false
                networkSettingsPreference.setOnPreferenceClickListener {
                    if (networkSettingsPreference.context?.openIntent(intentWiFi) == false) {
                        networkSettingsPreference.context?.toast(R.string.unable_to_open_this_setting)
                    }
                    return@setOnPreferenceClickListener true
                }
            }

            val screenSettingsPreference = target.findPreference<Preference>("display")
            if (screenSettingsPreference != null) {
                val intentDisplay = Intent(Settings.ACTION_DISPLAY_SETTINGS)
                // Display settings are hidden on the "ftv" build
                val ignoreScreen = "ftv".lowercase(Locale.ROOT) == "ftv"
                // Visibility needs both the ignoreScreen flag to be false and the display-settings
                // intent to be openable.
                screenSettingsPreference.isVisible = !ignoreScreen &&
                        (screenSettingsPreference.context?.canOpen(intentDisplay) ?: false)
                screenSettingsPreference.setOnPreferenceClickListener {
                    if (screenSettingsPreference.context?.openIntent(intentDisplay) == false) {
                        screenSettingsPreference.context?.toast(R.string.unable_to_open_this_setting)
                    }
                    return@setOnPreferenceClickListener true
                }
            }

            val settingsSettingsPreference = target.findPreference<Preference>("settings")
            if (settingsSettingsPreference != null) {
                val intentSettings = Intent(Settings.ACTION_SETTINGS)
                settingsSettingsPreference.isVisible =
                    settingsSettingsPreference.context?.canOpen(intentSettings) ?: false
                settingsSettingsPreference.setOnPreferenceClickListener {
                    if (settingsSettingsPreference.context?.openIntent(intentSettings) == false) {
                        settingsSettingsPreference.context?.toast(R.string.unable_to_open_this_setting)
                    }
                    return@setOnPreferenceClickListener true
                }
            }

            val aboutPreference = target.findPreference<Preference>("about")
            aboutPreference?.setOnPreferenceClickListener {
                // The click counts as handled only if the about screen actually opened; a missing
                // context yields false.
                return@setOnPreferenceClickListener aboutPreference.context?.openIntent(
                    Intent(
                        aboutPreference.context,
                        AboutActivity::class.java
                    )
                )
                    ?: false
            }

            val endpointUrlPreference = target.findPreference<Preference>("endpoint_url")
            // A new endpoint is saved only if logging out succeeds. This calls whatever click
            // listener the logout preference holds when the change happens. That listener is
            // attached further down in this method, which is fine because this lambda runs later,
            // at change time. Without a logout preference or listener the change is rejected.
            endpointUrlPreference?.setOnPreferenceChangeListener { _, _ ->
                val logout = target.findPreference<Preference>("logout")
                return@setOnPreferenceChangeListener logout?.onPreferenceClickListener?.onPreferenceClick(
                    logout
                ) == true
            }

            val resetPreferences = target.findPreference<Preference>("reset_preferences")
            resetPreferences?.setOnPreferenceClickListener {
                val context = resetPreferences.context ?: return@setOnPreferenceClickListener false
                // Asks for confirmation first. Only the positive button clears state.
                AlertDialog.Builder(context)
                    .setTitle(R.string.reset_to_default_settings_title)
                    .setMessage(R.string.are_you_sure_reset_user_preferences)
                    .setPositiveButton(R.string.yes) { _, _ ->
                        val appContext = resetPreferences.context?.applicationContext
                            ?: return@setPositiveButton
                        // Clears every key in the default shared preferences and then invalidates
                        // the in-memory cache, so no cached values from before the reset are
                        // served afterwards.
                        val preferences = PreferenceManager.getDefaultSharedPreferences(appContext)
                        preferences.edit().clear().apply()
                        InMemoryCacheManager.invalidate()
                        appContext.toast(R.string.reset_successfull)
                    }
                    .setNegativeButton(R.string.no, null)
                    .show()
                return@setOnPreferenceClickListener true
            }

            val resetDatabase = target.findPreference<Preference>("reset_database")
            resetDatabase?.setOnPreferenceClickListener {
                val context = activity ?: return@setOnPreferenceClickListener false
                // Clearing all database tables runs on a new background thread rather than the UI
                // thread. If the activity is gone by then, the thread exits without clearing. The
                // success toast is posted back through runOnUiThread.
                AlertDialog.Builder(context)
                    .setTitle(R.string.reset_user_content)
                    .setMessage(R.string.are_you_sure_reset_user_content)
                    .setPositiveButton(R.string.yes) { _, _ ->
                        Thread {
                            AppDatabase.getInstance(activity ?: return@Thread).clearAllTables()
                            activity?.runOnUiThread { activity?.toast(R.string.reset_successfull) }
                        }.start()
                    }
                    .setNegativeButton(R.string.no, null)
                    .show()
                return@setOnPreferenceClickListener true
            }

            val logoutPreference = target.findPreference<Preference>("logout")
            // Logs out by clearing the stored account and the in-memory cache, then relaunches the
            // app's launch activity. Returns false, without relaunching, if there is no activity
            // or no launch intent.
            logoutPreference?.setOnPreferenceClickListener {
                val appContext = activity?.applicationContext
                    ?: return@setOnPreferenceClickListener false
                Account.set(appContext, null)
                InMemoryCacheManager.invalidate()
                val packageManager = appContext.packageManager
                val packageName = appContext.packageName
                val launchIntent =
                    FutureUtils.supportGetLaunchIntentForPackage(packageManager, packageName)
                        ?: return@setOnPreferenceClickListener false
                // Starting from the application context requires NEW_TASK. CLEAR_TASK, which only
                // works together with NEW_TASK, removes the existing task, so the app restarts
                // from its entry screen with no old screens on the back stack.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                appContext.startActivity(launchIntent)
                return@setOnPreferenceClickListener true
            }

            // Visibility of the developer tools entry follows the repository flag for as long as
            // the fragment lives.
            disposables += PreferencesRepository.getInstance(activity).isDevToolsAvailable
                .subscribe { isAvailable ->
                    developerToolsPreference?.isVisible = isAvailable
                }

        }

        override fun onDestroy() {
            // clear disposes of every collected subscription but keeps the composite usable. The
            // update check is disposed of separately because it is not in the composite.
            disposables.clear()
            updaterDisposable?.dispose()
            super.onDestroy()
        }

        /**
         * Builds entries (labels) and entryValues (stored codes) as two parallel arrays of equal
         * length. The prefix pairs come first, label then value, followed by one row per language.
         */
        private fun fillLanguages(
            preference: ListPreference,
            vararg prefix: Pair<String, String>
        ) {
            val availableLocales = Locale.getAvailableLocales()
            // one locale per language
            val distinctLocales =
                HashSet<String>().run { availableLocales.filter { add(it.language) } }
            // Sorted by the kept locale's display name. That full name, country part included,
            // becomes the label, while only the language code is stored as the value.
            val languages =
                distinctLocales.sortedBy { it.displayName }
            preference.entries =
                (prefix.map { it.first } + languages.map { it.displayName }).toTypedArray()
            preference.entryValues =
                (prefix.map { it.second } + languages.map { it.language }).toTypedArray()
        }
    }

}
