/*
 * Shows a single-choice dialog listing one entry per language code, plus a leading none entry, and
 * saves the tapped choice as the primary subtitles language.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import android.app.AlertDialog
import com.belvofen.webtv.client.R
import java.util.Locale

internal class PrimarySubtitlesLanguageSelector(
    private val fragment: GeneralSettingsFragment,
) : (String) -> Unit {
    override fun invoke(currentValue: String) {
        val none: Locale? = null
        // Index 0 holds null for the none entry; locales sharing a language code keep only the
        // first one met, and the rest are sorted by display name.
        val locales: List<Locale?> = (listOf(none) + Locale.getAvailableLocales()
            .distinctBy { it.language }
            .sortedBy { it.displayName })

        // A blank current value becomes null and so matches the none entry at index 0; a code not
        // in the list gives -1, leaving no item checked.
        val currentLocaleIndex = locales.indexOfFirst { it?.language == currentValue.ifBlank { null } }

        AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.primary_subtitles_language)
            .setSingleChoiceItems(
                locales.map { it?.displayName ?: fragment.getString(R.string.none) }
                    .toTypedArray(),
                currentLocaleIndex
            ) { dialog, index ->
                fragment.preferencesRepository.setPrimarySubtitlesLanguage(
                    locales.getOrNull(index)?.language)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
