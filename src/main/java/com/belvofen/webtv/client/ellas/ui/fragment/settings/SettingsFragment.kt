/*
 * Builds the settings menu for the ELLAS interface. options is an ordered list of fixed entries.
 * Entries that launch system settings screens are dropped unless canOpen on the context returns
 * true for their intent. initialOption preselects the entry whose id matches the navigation
 * argument. getFragment turns a chosen entry either into an in-app settings fragment or into
 * launching a system screen and returning null. While the view exists, a listener on the main
 * activity's menu shifts the root's left padding as the menu expands or collapses.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.settings

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.ellas.ui.view.EllasMenu
import com.belvofen.webtv.client.future.ui.fragment.settings.BaseSettingsFragment
import com.belvofen.webtv.client.future.ui.fragment.settings.InfoFragment
import com.belvofen.webtv.client.future.ui.fragment.settings.ResetSettingsFragment
import com.belvofen.webtv.client.future.ui.fragment.settings.SecuritySettingsFragment
import com.belvofen.webtv.client.future.ui.fragment.settings.UiSettingsFragment
import com.belvofen.webtv.client.modern.util.canOpen
import com.belvofen.webtv.client.repository.PreferencesRepository.UiType
import java.util.Locale

class SettingsFragment : BaseSettingsFragment() {

    companion object {
        /**
         * getFragment and initialOption match options only by these ids, so each option used in
         * the list needs a distinct value.
         */
        const val SECURITY_OPTION_ID = 0L
        const val USER_INTERFACE_OPTION_ID = 1L
        const val DATE_TIME_OPTION_ID = 2L
        const val NETWORK_OPTION_ID = 3L
        const val DISPLAY_OPTION_ID = 4L
        const val SYSTEM_SETTINGS_OPTION_ID = 5L
        const val LANGUAGE_OPTION_ID = 6L
        const val RESET_OPTION_ID = 7L

        const val ABOUT_OPTION_ID = 9L
        const val SUPPORT_OPTION_ID = 8L
    }

    /**
     * The title is resolved lazily on first read, when the fragment has a context for getText, and
     * then cached.
     */
    override val title: CharSequence by lazy {
        getText(R.string.settings)
    }

    private val securityOption = Option(SECURITY_OPTION_ID, R.string.security, R.drawable.ic_security)
    private val userInterfaceOption = Option(USER_INTERFACE_OPTION_ID, R.string.user_interace, R.drawable.ic_user_interface)
    private val dateTimeOption = Option(DATE_TIME_OPTION_ID, R.string.date_and_time, R.drawable.ic_date_time)
    private val networkOption = Option(NETWORK_OPTION_ID, R.string.network, R.drawable.ic_network)
    private val displayOption = Option(DISPLAY_OPTION_ID, R.string.display, R.drawable.ic_display)
    private val systemSettingsOption = Option(SYSTEM_SETTINGS_OPTION_ID, R.string.system_settings, R.drawable.ic_settings_gear_solid)
    private val languageOption = Option(LANGUAGE_OPTION_ID, R.string.language, R.drawable.ic_languages)
    private val resetOption = Option(RESET_OPTION_ID, R.string.reset_user_data, R.drawable.ic_reset)
    private val aboutOption = Option(ABOUT_OPTION_ID, R.string.about, R.drawable.ic_about)

    /**
     * When no argument is passed, optionId is 0L, which equals SECURITY_OPTION_ID, so the security
     * entry is preselected by default.
     */
    private val args by navArgs<SettingsFragmentArgs>()

    // Options that open system settings are shown only if the device can handle them
    override val options: List<Option> by lazy {
        // The list is evaluated once. If context is null on first access, every conditional entry
        // stays omitted for the life of this fragment instance.
        listOfNotNull(
            securityOption,
            userInterfaceOption,
            dateTimeOption.takeIf { context?.canOpen(Intent(Settings.ACTION_DATE_SETTINGS)) == true },
            networkOption.takeIf { context?.canOpen(Intent(Settings.ACTION_WIFI_SETTINGS)) == true },
            displayOption.takeIf { "ftv".lowercase(Locale.ROOT) != "ftv" && context?.canOpen(Intent(Settings.ACTION_DISPLAY_SETTINGS)) == true },
            systemSettingsOption.takeIf { context?.canOpen(Intent(Settings.ACTION_SETTINGS)) == true },
            languageOption.takeIf { context?.canOpen(Intent(Settings.ACTION_LOCALE_SETTINGS)) == true },
            resetOption,
            aboutOption
        )
    }

    /**
     * This value is recomputed on each read. It is null when the id is not in the list, for
     * example optionId 3 on a device where the network entry was dropped.
     */
    override val initialOption: Option?
        get() = options.find { it.id == args.optionId }

    /**
     * The branches compare against the ids of the option fields, not the filtered list. A null
     * result means either that a system screen was launched or that the id is unknown.
     */
    override fun getFragment(option: Option): Fragment? = when (option.id) {
        securityOption.id -> SecuritySettingsFragment.create(UiType.ELLAS)
        userInterfaceOption.id -> UiSettingsFragment.create(UiType.ELLAS)
        dateTimeOption.id -> {
            open(Intent(Settings.ACTION_DATE_SETTINGS))
            null
        }
        networkOption.id -> {
            open(Intent(Settings.ACTION_WIFI_SETTINGS))
            null
        }
        displayOption.id -> {
            open(Intent(Settings.ACTION_DISPLAY_SETTINGS))
            null
        }
        systemSettingsOption.id -> {
            open(Intent(Settings.ACTION_SETTINGS))
            null
        }
        languageOption.id -> LanguageSettingsFragment.create(UiType.ELLAS)
        resetOption.id -> ResetSettingsFragment.create(UiType.ELLAS)
        aboutOption.id -> InfoFragment.create(UiType.ELLAS)
        else -> null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.menu?.addListener(menuListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? MainActivity)?.menu?.removeListener(menuListener)
    }

    /**
     * This is a single instance created with the fragment, so the same object is passed to both
     * addListener and removeListener.
     */
    private val menuListener = object : EllasMenu.Listener {
        override fun onTransformChange(isTransformed: Boolean) { }
        override fun onExpandChange(isExpanded: Boolean) {
            // If the fragment is detached, no padding is applied.
            val resources = context?.resources ?: return
            if (isExpanded) {
                // Only the left edge is padded, by padding_expanded, to make room for the expanded
                // menu; collapsing resets every edge to 0.
                binding.root.setPadding(
                    resources.getDimensionPixelSize(R.dimen.padding_expanded), 0, 0, 0
                )
            } else {
                binding.root.setPadding(0, 0, 0, 0)
            }
        }
    }

    private fun open(intent: Intent) {
        // openIntent reports failure with false, and the user is then shown a toast instead of
        // being left with no response.
        if (!openIntent(intent)) {
            toast(R.string.unable_to_open_this_setting)
        }
    }

}
