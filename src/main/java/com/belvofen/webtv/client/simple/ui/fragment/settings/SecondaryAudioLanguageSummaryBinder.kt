/*
 * Shows the stored secondary audio language code as readable text in its summary view.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentDisplayAndAudioSettingsBinding
import java.util.Locale

internal class SecondaryAudioLanguageSummaryBinder(
    private val view: FragmentDisplayAndAudioSettingsBinding,
    private val fragment: GeneralSettingsFragment
) : Function1<String, Unit> {
    override fun invoke(secondaryAudioLanguage: String) {
        // A blank code falls back to the system default label; any other code is shown through
        // Locale, so "it" appears as Italian in English.
        view.secondaryAudioLanguageSummary.text = if (secondaryAudioLanguage.isBlank())
            fragment.getString(R.string.system_default)
        else
            Locale(secondaryAudioLanguage).displayName
    }
}
