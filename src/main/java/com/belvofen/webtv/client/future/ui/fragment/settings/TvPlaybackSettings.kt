/*
 * Builds the TV playback settings screen: a menu with two content sections (display options, and
 * delays and timeouts) plus back and reset entries. The base fragment asks getFragment for what to
 * show for an option. Back and reset perform an action in place instead. Each section is a
 * settings list whose items are built lazily from the preferences repository's current values and
 * write changes through setter references. In onViewCreated each section observes the repository's
 * streams as LiveData, so its items follow outside changes such as a reset from the parent menu.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.viewLifecycleLazy
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.simple.util.toLiveData

/**
 * Top-level menu; its options are plain values, and getFragment tells them apart by id.
 */
class TvPlaybackSettings : BaseSettingsFragment() {
    private val playbackSettings = Option(
        title = R.string.tv_playback_ui,
        icon = R.drawable.ic_display,
    )
    private val delaysAndTimeouts = Option(
        title = R.string.timeout_settings,
        icon = R.drawable.ic_time_shift,
    )
    private val backOption = Option(
        title = R.string.go_back,
        icon = R.drawable.ic_keyboard_backspace,
    )
    private val resetOption = Option(
        title = R.string.reset_to_default_settings,
        icon = R.drawable.ic_reset,
    )

    override val options = listOf(
        playbackSettings,
        delaysAndTimeouts,
        backOption,
        resetOption,
    )

    override val title by lazy { getText(R.string.options) }
    /**
     * The display section is the option shown first.
     */
    override val initialOption get() = playbackSettings

    /**
     * Returns the content fragment for a section, or null for back and reset, which only act and
     * provide no content.
     */
    override fun getFragment(option: Option): Fragment? {
        // Options are matched by id, not by instance, so each option must carry a distinct id for
        // these branches to stay apart.
        return when (option.id) {
            playbackSettings.id -> PlaybackSettings()
            delaysAndTimeouts.id -> DelaysSettings()
            backOption.id -> {
                // Leaves the whole settings screen.
                findNavController().navigateUp()
                null
            }
            resetOption.id -> {
                val context = requireContext()
                val preferences = PreferencesRepository.getInstance(context)
                // Resets only the settings of the currently selected section
                when (getSelectedOption()?.id) {
                    // A null selection, or back or reset as the selection, matches no branch, so
                    // nothing is reset. The open section is not recreated; its observers pick up
                    // the reset values.
                    playbackSettings.id -> with(preferences) {
                        resetDisplayCurrentChannelGroup()
                        resetDisplayFavoriteChannels()
                        resetDisplayRecentChannels()
                        resetDisplayRelatedChannels()
                        resetAspectRatio()
                    }
                    delaysAndTimeouts.id -> with(preferences) {
                        resetHideUiTimeout()
                        resetChannelSwitchingTimeout()
                        resetChannelZappingTimeout()
                    }
                }
                null
            }
            else -> null
        }
    }

    class DelaysSettings : SettingsListFragment() {
        /**
         * Lazy because requireContext throws until the fragment is attached; the items below read
         * it on first use.
         */
        val preferences by lazy { PreferencesRepository.getInstance(requireContext()) }

        private val uiHideTimeout: SelectorListItem<Long> by lazy {
            SelectorListItem(
                title = getText(R.string.hide_ui_timeout),
                items = (1..10).map { (it * 1000).toLong() }.toList(),
                selected = preferences.hideUiTimeoutValue,
                getLabelOf = { time -> getString(R.string.x_sec, time / 1000) },
                setValue = preferences::setHideUiTimeout,
            )
        }

        private val channelSwitchingTimeout: SelectorListItem<Long> by lazy {
            // Thirty choices from 100 to 3000 ms in 100 ms steps.
            SelectorListItem(
                title = getText(R.string.channel_switching_timeout),
                items = (1..30).map { (it * 100).toLong() }.toList(),
                selected = preferences.getChannelSwitchingTimeout(),
                getLabelOf = { time ->
                    val sec = time / 1000F
                    getString(R.string.x_sec_str, sec.toString())
                },
                setValue = preferences::setChannelSwitchingTimeout,
            )
        }

        private val channelZappingTimeout: SelectorListItem<Long> by lazy {
            SelectorListItem(
                title = getText(R.string.channel_zapping_timeout),
                items = (0..10).map { (it * 100).toLong() }.toList(),
                selected = preferences.getChannelZappingTimeout(),
                getLabelOf = { time ->
                    if (time == 0L) {
                        getString(R.string.instantly)
                    } else {
                        val sec = time / 1000F
                        getString(R.string.x_sec_str, sec.toString())
                    }
                },
                setValue = preferences::setChannelZappingTimeout,
            )
        }

        /**
         * The order here is the order the rows are listed in.
         */
        override val items: List<Any> by lazy {
            listOf(uiHideTimeout, channelSwitchingTimeout, channelZappingTimeout)
        }

        /**
         * Tied to the view lifecycle because the presenter takes viewLifecycleOwner. A single
         * selector presenter covers every row here, since all three are selectors.
         */
        override val presenters by viewLifecycleLazy {
            arrayOf(
                SelectorListItem.getItemPresenter(viewLifecycleOwner, preferences.uiType),
            )
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // Each repository stream updates its row, so values changed elsewhere, such as by a
            // reset, show without rebuilding the list. Observers end with the view.
            preferences.hideUiTimeout.toLiveData()
                .observe(viewLifecycleOwner) { uiHideTimeout.setValue(it) }
            preferences.channelSwitchingTimeoutObservable.toLiveData()
                .observe(viewLifecycleOwner) { channelSwitchingTimeout.setValue(it) }
            preferences.channelZappingTimeoutObservable.toLiveData()
                .observe(viewLifecycleOwner) { channelZappingTimeout.setValue(it) }
        }
    }

    class PlaybackSettings : SettingsListFragment() {
        /**
         * Lazy for the same reason as in the delays section: requireContext needs an attached
         * fragment.
         */
        val preferences by lazy { PreferencesRepository.getInstance(requireContext()) }
        /**
         * This list mixes switches and a selector, so both presenters are supplied.
         */
        override val presenters: Array<out ItemPresenter> by viewLifecycleLazy {
            arrayOf(
                SelectorListItem.getItemPresenter(viewLifecycleOwner, preferences.uiType),
                SwitchListItem.getItemPresenter(viewLifecycleOwner, preferences.uiType),
            )
        }

        /**
         * The initial state is read once, when the item is first built; later changes arrive
         * through the observer in onViewCreated.
         */
        private val displayCurrentChannelGroup: SwitchListItem by lazy {
            SwitchListItem(
                title = getText(R.string.display_current_channel_group),
                value = preferences.displayCurrentChannelGroupValue,
                onChange = preferences::setDisplayCurrentChannelGroup,
            )
        }
        private val displayRecentChannels: SwitchListItem by lazy {
            SwitchListItem(
                title = getText(R.string.display_recent_channels),
                value = preferences.displayRecentChannelsValue,
                onChange = preferences::setDisplayRecentChannels,
            )
        }
        private val displayRelatedChannels: SwitchListItem by lazy {
            SwitchListItem(
                title = getText(R.string.display_related_channels),
                value = preferences.displayRelatedChannelsValue,
                onChange = preferences::setDisplayRelatedChannels,
            )
        }
        private val displayFavoriteChannels: SwitchListItem by lazy {
            SwitchListItem(
                title = getText(R.string.display_favorite_channels),
                value = preferences.displayFavoriteChannelsValue,
                onChange = preferences::setDisplayFavoriteChannels,
            )
        }
        private val aspectRatio: SelectorListItem<AspectRatio> by lazy {
            SelectorListItem(
                title = getText(R.string.aspect_ratio),
                items = AspectRatio.values().toList(),
                selected = preferences.aspectRatioValue,
                setValue = preferences::setAspectRatio,
                getLabelOf = { ratio ->
                    when(ratio) {
                        AspectRatio.FOUR_TO_THREE -> getText(R.string.aspect_ratio_4_to_3)
                        AspectRatio.SIXTEEN_TO_NINE -> getText(R.string.aspect_ratio_16_to_9)
                        AspectRatio.ASPECT_RATIO_DEFAULT -> getText(R.string.label_default)
                        AspectRatio.ASPECT_RATIO_AUTO -> getText(R.string.auto)
                    }
                },
            )
        }

        /**
         * Switches come first, then the aspect ratio selector.
         */
        override val items: List<Any> by lazy {
            listOf(
                displayCurrentChannelGroup,
                displayRecentChannels,
                displayRelatedChannels,
                displayFavoriteChannels,
                aspectRatio,
            )
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // Keeps each row in step with its preference, including after a reset triggered from
            // the parent menu.
            preferences.displayCurrentChannelGroup.toLiveData()
                .observe(viewLifecycleOwner) { displayCurrentChannelGroup.setValue(it) }
            preferences.displayRecentChannels.toLiveData()
                .observe(viewLifecycleOwner) { displayRecentChannels.setValue(it) }
            preferences.displayRelatedChannels.toLiveData()
                .observe(viewLifecycleOwner) { displayRelatedChannels.setValue(it) }
            preferences.displayFavoriteChannels.toLiveData()
                .observe(viewLifecycleOwner) { displayFavoriteChannels.setValue(it) }
            preferences.aspectRatio.toLiveData()
                .observe(viewLifecycleOwner) { aspectRatio.setValue(it) }
        }
    }
}
