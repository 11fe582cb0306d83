/*
 * Shows a settings list with two reset entries, one for user preferences and one for user content.
 * Each entry opens a yes/no dialog and runs its reset through the preferences repository only when
 * yes is chosen. The row style comes from the "uiType" argument that create stores, falling back
 * to FUTURE. The lazy properties call requireContext, so they must first be read while the
 * fragment is attached.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.database.AppDatabase

class ResetSettingsFragment : SettingsListFragment() {

    /**
     * Resolved on first use; read from a click callback after the fragment has detached,
     * requireContext would throw.
     */
    internal val preferencesRepository by lazy {
        PreferencesRepository.getInstance(requireContext())
    }

    private val db by lazy {
        AppDatabase.getInstance(requireContext())
    }

    /**
     * From API 33 the typed getSerializable is used; older versions use the untyped call with a
     * safe cast. A missing argument, an absent bundle or a value of another type all yield null
     * and fall back to FUTURE.
     */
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

    override val items: List<Any> by lazy {
        listOf(
            BasicListItem(requireContext(), R.string.reset_to_default_settings_title) {
                // The nullable context is checked because the click can arrive after detachment,
                // in which case no dialog is shown.
                context?.let { context ->
                    AlertDialog.Builder(context)
                        .setMessage(R.string.are_you_sure_reset_user_preferences)
                        .setPositiveButton(R.string.yes) { _, _ ->
                            preferencesRepository.reset()
                        }
                        .setNegativeButton(R.string.no, null)
                        .show()
                }
            },
            BasicListItem(requireContext(), R.string.reset_user_content) {
                // No reset runs if the dialog is dismissed or no is chosen.
                context?.let { context ->
                    AlertDialog.Builder(context)
                        .setMessage(R.string.are_you_sure_reset_user_content)
                        .setPositiveButton(R.string.yes) { _, _ ->
                            preferencesRepository.resetDatabase()
                        }
                        .setNegativeButton(R.string.no, null)
                        .show()
                }
            }
        )
    }

    companion object {
        /**
         * Putting uiType in the arguments bundle rather than a field keeps it across fragment
         * recreation by the framework.
         */
        fun create(uiType: PreferencesRepository.UiType) =
            ResetSettingsFragment().apply {
                arguments = bundleOf("uiType" to uiType)
            }
    }

}
