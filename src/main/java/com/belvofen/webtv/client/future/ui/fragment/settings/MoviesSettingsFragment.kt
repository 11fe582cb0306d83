/*
 * Builds a movies options screen with back and reset entries, which opens on a content pane.
 * getFragment maps the chosen option to a pane. The content option gives the nested Settings list,
 * back navigates up, and reset restores the movies history length preference. Settings shows one
 * selector that writes changes straight to preferences. It also observes that preference, so a
 * reset made from this screen shows up in the selector.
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
import com.belvofen.webtv.client.simple.util.toLiveData

class MoviesSettingsFragment : BaseSettingsFragment() {

    private val contentOption = Option()
    private val backOption = Option(title = R.string.go_back, icon = R.drawable.ic_keyboard_backspace)
    private val resetOption = Option(title = R.string.reset_to_default_settings, icon = R.drawable.ic_reset)

    override val options: List<Option> = listOf(backOption, resetOption)
    override val title: CharSequence by lazy { getText(R.string.options) }
    override val subTitle: CharSequence by lazy { getText(R.string.movies_settings) }
    override val initialOption: Option get() = contentOption

    /**
     * Back and reset act at once and return null instead of a fragment, as does any unknown option
     * id.
     */
    override fun getFragment(option: Option): Fragment? = when (option.id) {
        contentOption.id -> Settings()
        backOption.id -> run {
            findNavController().navigateUp()
            null
        }
        // null.apply runs the block with a null receiver and still yields null, so the reset
        // happens while no pane is returned.
        resetOption.id -> null.apply {
            PreferencesRepository.getInstance(requireContext()).resetMoviesHistoryLength()
        }
        else -> null
    }

    class Settings : SettingsListFragment() {

        val preferences by lazy {
            PreferencesRepository.getInstance(requireContext())
        }

        /**
         * This is built from viewLifecycleOwner, so it can only be read once the view exists.
         */
        private val presenterItems by viewLifecycleLazy {
            arrayOf(SelectorListItem.getItemPresenter(viewLifecycleOwner, preferences.uiType))
        }
        override val presenters: Array<ItemPresenter> get() = presenterItems

        /**
         * The selector offers ten values, 10, 20 and so on up to 100. It starts at the stored
         * length, and each pick is saved through setMoviesHistoryLength.
         */
        private val moviesHistoryLength by lazy {
            SelectorListItem(
                title = getText(R.string.movies_history_length),
                values = (10..100 step 10).toList(),
                value = preferences.readMoviesHistoryLength(),
                onValueChanged = preferences::setMoviesHistoryLength
            )
        }
        private val itemList: List<SelectorListItem<Int>> by lazy {
            listOf(moviesHistoryLength)
        }
        override val items: List<Any> get() = itemList

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // This keeps the selector in step when the stored length changes elsewhere, for
            // example through the reset option.
            preferences.moviesHistoryLength.toLiveData().observe(viewLifecycleOwner) {
                moviesHistoryLength.setValue(it)
            }
        }

    }
}
