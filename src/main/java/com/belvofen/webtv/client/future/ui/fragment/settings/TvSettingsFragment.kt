/*
 * Builds the live TV settings screen on BaseSettingsFragment, with a menu holding back and reset
 * options and an initial content option that shows the Settings list. getFragment maps each option
 * to the fragment to display. The back and reset options run their side effect and return null
 * instead. The nested Settings list shows one selector for channel history length. It writes
 * changes through PreferencesRepository and observes the stored value.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.viewLifecycleLazy
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.util.toLiveData

class TvSettingsFragment : BaseSettingsFragment() {

    /**
     * Left out of options, so it never appears in the menu and is shown only as initialOption.
     */
    private val contentOption = Option()
    private val backOption = Option(title = R.string.go_back, icon = R.drawable.ic_keyboard_backspace)
    private val resetOption = Option(title = R.string.reset_to_default_settings, icon = R.drawable.ic_reset)

    override val options = listOf(backOption, resetOption)
    override val title by lazy { getText(R.string.options) }
    override val subTitle by lazy { getText(R.string.live_tv_settings) }
    override val initialOption: Option get() = contentOption

    override fun getFragment(option: Option) = when (option.id) {
        contentOption.id -> Settings()
        // null.also runs the side effect and still yields null, so these options open no fragment.
        backOption.id -> null.also { findNavController().navigateUp() }
        resetOption.id -> null.also { PreferencesRepository.getInstance(requireContext()).resetChannelsHistoryLength() }
        else -> null
    }

    /** Опции настройки телевидения */
    class Settings : SettingsListFragment() {

        // region Репозитории
        val preferences by lazy { PreferencesRepository.getInstance(requireContext()) }
        // endregion Репозитории

        // region Presenters
        override val presenters by viewLifecycleLazy {
            arrayOf<ItemPresenter>(SelectorListItem.getItemPresenter(viewLifecycleOwner, preferences.uiType))
        }
        // endregion Presenters

        // region Items
        private val tvChannelsHistoryLength by lazy {
            SelectorListItem(
                title = getText(R.string.tv_channels_history_length),
                values = (10..100 step 10).toList(), // 10, 20, 30, ..., 90, 100
                value = preferences.channelsHistoryLengthValue,
                onValueChanged = preferences::setChannelsHistoryLength
            )
        }

        override val items by lazy {
            listOf(tvChannelsHistoryLength)
        }
        // endregion Items

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            val channelsHistoryLength = preferences.channelsHistoryLength
            // Observing rather than reading once keeps the selector tracking the stored length for
            // as long as the view lives.
            channelsHistoryLength.toLiveData().observe(viewLifecycleOwner, tvChannelsHistoryLength::setValue)
        }
    }

}
