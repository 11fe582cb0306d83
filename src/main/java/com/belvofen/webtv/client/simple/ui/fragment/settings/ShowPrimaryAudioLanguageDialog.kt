/*
 * Opens a single-choice dialog of languages for the primary audio setting and saves the picked
 * code through the fragment's preferences repository. The list starts with a system default entry,
 * then keeps one locale per language code, sorted by display name.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import android.app.AlertDialog
import com.belvofen.webtv.client.R
import java.util.Locale

internal class ShowPrimaryAudioLanguageDialog(
    private val fragment: GeneralSettingsFragment
) : Function1<String, Unit> {
    override fun invoke(primaryAudioLanguage: String) {
        // The leading null entry stands for "system default"
        val languages = listOf<Locale?>(null)
            .plus(Locale.getAvailableLocales()
                .distinctBy { it.language }
                .sortedBy { it.displayName }
            )

        // A blank stored value becomes null so it matches the leading null entry; a code not in
        // the list gives -1, and no row is checked.
        val checkedItem = languages.indexOfFirst { it?.language == primaryAudioLanguage.ifBlank { null } }

        // Picking the system default row stores null; any pick saves at once and closes the
        // dialog.
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.primary_audio_language)
            .setSingleChoiceItems(
                languages.map { it?.displayName ?: fragment.getString(R.string.system_default) }.toTypedArray(),
                checkedItem,
            ) { dialog, which ->
                fragment.preferencesRepository.setPrimaryAudioLanguage(languages.getOrNull(which)?.language)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
