/*
 * Shows the stored primary audio language code as readable text in its summary view.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentDisplayAndAudioSettingsBinding
import java.util.Locale

internal class PrimaryAudioLanguageSummaryBinder(
    private val view: FragmentDisplayAndAudioSettingsBinding,
    private val fragment: GeneralSettingsFragment
) : Function1<String, Unit> {
    override fun invoke(primaryAudioLanguage: String) {
        // A blank code means no choice and shows the system default label; otherwise the code
        // becomes a Locale, so "de" shows as German in an English setup.
        view.primaryAudioLanguageSummary.text = if (primaryAudioLanguage.isBlank())
            fragment.getString(R.string.system_default)
        else
            Locale(primaryAudioLanguage).displayName
    }
}
