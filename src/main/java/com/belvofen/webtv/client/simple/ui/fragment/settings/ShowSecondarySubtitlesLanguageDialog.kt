/*
 * Opens a single-choice dialog for the secondary subtitles language and stores the picked code
 * through the fragment's preferences repository. A leading none entry comes first, followed by one
 * locale per language code, ordered with LocaleDisplayNameComparator.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import android.app.AlertDialog
import com.belvofen.webtv.client.R
import java.util.Locale

internal class ShowSecondarySubtitlesLanguageDialog(
    private val fragment: GeneralSettingsFragment
) : Function1<String, Unit> {
    override fun invoke(secondarySubtitlesLanguage: String) {
        // The leading null entry stands for "none"
        val languages = listOf<Locale?>(null)
            .plus(Locale.getAvailableLocales()
                .distinctBy { it.language }
                .sortedWith(LocaleDisplayNameComparator())
            )

        // A blank value is turned into null so it selects the none row; a code not in the list
        // yields -1, and no row is checked.
        val checkedItem = languages.indexOfFirst { it?.language == secondarySubtitlesLanguage.ifBlank { null } }

        AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.secondary_subtitles_language)
            .setSingleChoiceItems(
                languages.map { it?.displayName ?: fragment.getString(R.string.none) }.toTypedArray(),
                checkedItem,
            ) { dialog, which ->
                fragment.preferencesRepository.setSecondarySubtitlesLanguage(languages.getOrNull(which)?.language)
                // Picking none stores null; a choice takes effect immediately, with no confirm
                // button, and cancel changes nothing.
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
