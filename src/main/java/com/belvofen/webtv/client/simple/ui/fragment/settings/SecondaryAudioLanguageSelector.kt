/*
 * Shows a single-choice dialog of languages, headed by a system default entry, and saves the
 * tapped choice as the secondary audio language.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import android.app.AlertDialog
import com.belvofen.webtv.client.R
import java.util.Locale

internal class SecondaryAudioLanguageSelector(
    private val fragment: GeneralSettingsFragment,
) : (String) -> Unit {
    override fun invoke(currentValue: String) {
        val none: Locale? = null
        // Slot 0 is null and is shown as system default; the other entries are deduplicated by
        // language code and then ordered by display name.
        val locales: List<Locale?> = (listOf(none) + Locale.getAvailableLocales()
            .distinctBy { it.language }
            .sortedBy { it.displayName })

        // For example, an empty current value selects slot 0, while an unrecognised code yields -1
        // and nothing is preselected.
        val currentLocaleIndex = locales.indexOfFirst { it?.language == currentValue.ifBlank { null } }

        AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.secondary_audio_language)
            .setSingleChoiceItems(
                locales.map { it?.displayName ?: fragment.getString(R.string.system_default) }
                    .toTypedArray(),
                currentLocaleIndex
            ) { dialog, index ->
                fragment.preferencesRepository.setSecondaryAudioLanguage(
                    locales.getOrNull(index)?.language)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
