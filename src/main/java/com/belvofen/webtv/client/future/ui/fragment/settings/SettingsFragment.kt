/*
 * Builds the top-level settings menu for the FUTURE interface from a fixed set of options. Some
 * options appear only when a resource flag allows them, or when a launch check on a system
 * settings intent passes. options is computed once, on first read, and both initialOption and
 * getFragment work from it and from the fixed option ids. getFragment returns an in-app page for
 * most options. For options tied to system settings, it starts the intent as a side effect and
 * returns null, and shows a toast when openIntent reports failure.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.content.Intent
import android.provider.Settings.ACTION_DATE_SETTINGS
import android.provider.Settings.ACTION_DISPLAY_SETTINGS
import android.provider.Settings.ACTION_LOCALE_SETTINGS
import android.provider.Settings.ACTION_SETTINGS
import android.provider.Settings.ACTION_WIFI_SETTINGS
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.canOpen
import com.belvofen.webtv.client.repository.PreferencesRepository.UiType

class SettingsFragment : BaseSettingsFragment() {
    /**
     * Ids run from 0 through 9 with no repeats. getFragment and initialOption match options only
     * by these values, so a new option needs its own unused id.
     */
    companion object {
        const val SECURITY_OPTION_ID = 0L
        const val USER_INTERFACE_OPTION_ID = 1L
        const val DATE_TIME_OPTION_ID = 2L
        const val NETWORK_OPTION_ID = 3L
        const val DISPLAY_OPTION_ID = 4L
        const val SYSTEM_SETTINGS_OPTION_ID = 5L
        const val LANGUAGE_OPTION_ID = 6L
        const val RESET_OPTION_ID = 7L
        const val SUPPORT_OPTION_ID = 8L
        const val ABOUT_OPTION_ID = 9L
    }

    override val title by lazy { getText(R.string.settings) }

    private val securityOption = Option(SECURITY_OPTION_ID, R.string.security, R.drawable.ic_security)
    private val userInterfaceOption = Option(USER_INTERFACE_OPTION_ID, R.string.user_interace, R.drawable.ic_user_interface)
    private val dateTimeOption = Option(DATE_TIME_OPTION_ID, R.string.date_and_time, R.drawable.ic_date_time)
    private val networkOption = Option(NETWORK_OPTION_ID, R.string.network, R.drawable.ic_network)
    private val displayOption = Option(DISPLAY_OPTION_ID, R.string.display, R.drawable.ic_display)
    private val systemSettingsOption = Option(SYSTEM_SETTINGS_OPTION_ID, R.string.system_settings, R.drawable.ic_settings_gear_solid)
    private val languageOption = Option(LANGUAGE_OPTION_ID, R.string.language, R.drawable.ic_languages)
    private val resetOption = Option(RESET_OPTION_ID, R.string.reset_user_data, R.drawable.ic_reset)
    private val supportOption = Option(SUPPORT_OPTION_ID, R.string.support, R.drawable.ic_question_circle_solid)
    private val aboutOption = Option(ABOUT_OPTION_ID, R.string.about, R.drawable.ic_about)

    /**
     * Read from the navigation arguments. When no optionId was passed, it is 0L, the same value as
     * SECURITY_OPTION_ID.
     */
    private val args by navArgs<SettingsFragmentArgs>()

    override val options by lazy {
        // Options stay in declaration order, and listOfNotNull drops any option whose takeIf
        // condition fails. A null context makes every canOpen check fail, because only true
        // passes. Because the list is lazy, resources and context are read only on first access
        // and are not checked again later.
        listOfNotNull(
            securityOption.takeIf { resources.getBoolean(R.bool.display_security_preference) },
            userInterfaceOption,
            dateTimeOption.takeIf { context?.canOpen(Intent(ACTION_DATE_SETTINGS)) == true },
            networkOption.takeIf { context?.canOpen(Intent(ACTION_WIFI_SETTINGS)) == true },
            displayOption.takeIf { "ftv".lowercase() != "ftv" && context?.canOpen(Intent(ACTION_DISPLAY_SETTINGS)) == true },
            systemSettingsOption.takeIf { context?.canOpen(Intent(ACTION_SETTINGS)) == true },
            languageOption.takeIf { context?.canOpen(Intent(ACTION_LOCALE_SETTINGS)) == true },
            resetOption,
            supportOption,
            aboutOption
        )
    }
    /**
     * Evaluated on every read. For example, optionId 2 while the date intent cannot be opened
     * finds no match, so the result is null. With no argument, id 0 picks the security option if
     * the resource flag kept it.
     */
    override val initialOption: Option?
        get() = options.find { it.id == args.optionId }

    /**
     * Matching is by id, so an option dropped from options still maps to its page here. Any id
     * outside 0..9 gives null.
     */
    override fun getFragment(option: Option): Fragment? = when (option.id) {
        securityOption.id -> SecuritySettingsFragment.create(UiType.FUTURE)
        userInterfaceOption.id -> UiSettingsFragment.create(UiType.FUTURE)
        // Returns null so no in-app page is shown, after trying to start the system screen.
        dateTimeOption.id -> null.also { open(Intent(ACTION_DATE_SETTINGS)) }
        networkOption.id -> null.also { open(Intent(ACTION_WIFI_SETTINGS)) }
        displayOption.id -> null.also { open(Intent(ACTION_DISPLAY_SETTINGS)) }
        systemSettingsOption.id -> null.also { open(Intent(ACTION_SETTINGS)) }
        languageOption.id -> null.also { open(Intent(ACTION_LOCALE_SETTINGS)) }
        resetOption.id -> ResetSettingsFragment.create(UiType.FUTURE)
        supportOption.id -> SupportFragment()
        aboutOption.id -> InfoFragment.create(UiType.FUTURE)
        else -> null
    }

    /**
     * Shows unable_to_open_this_setting only when openIntent returns false.
     */
    private fun open(intent: Intent) {
        if (!openIntent(intent)) {
            toast(R.string.unable_to_open_this_setting)
        }
    }
}
