/*
 * Shows a settings list with one entry that starts the PIN change flow and shows a toast once the
 * PIN has changed. The row style is read from the "uiType" argument stored by create, and FUTURE
 * is used when it is missing or unreadable.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.os.Build
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.ui.activity.PinCodeInputActivity
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.toast

class SecuritySettingsFragment : SettingsListFragment() {

    private val changePin by lazy {
        BasicListItem(requireContext(), R.string.change_pin) { changePin() }
    }

    override val items: List<Any> by lazy {
        listOf(changePin)
    }

    override val presenters: Array<ItemPresenter> by lazy {
        arrayOf(
            BasicListItem.getItemPresenter(
                arguments?.let { args ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        args.getSerializable("uiType", PreferencesRepository.UiType::class.java)
                    } else {
                        args.getSerializable("uiType") as? PreferencesRepository.UiType
                    }
                } ?: PreferencesRepository.UiType.FUTURE
            )
        )
    }

    /**
     * Returns without doing anything when the fragment is detached. The callback reads context
     * again because the fragment may have detached by the time it runs, and then no toast is
     * shown.
     */
    internal fun changePin() {
        PinCodeInputActivity.changePin(context ?: return) {
            context?.toast(R.string.pin_changed_successfully)
        }
    }

    companion object {
        /**
         * Passes uiType through the arguments bundle so the presenters can read it back lazily.
         */
        fun create(uiType: PreferencesRepository.UiType) =
            SecuritySettingsFragment().apply {
                arguments = bundleOf("uiType" to uiType)
            }
    }

}
