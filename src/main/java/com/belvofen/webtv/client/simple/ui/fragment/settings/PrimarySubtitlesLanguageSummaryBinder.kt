/*
 * Shows the stored primary subtitles language code as readable text in its summary view.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentDisplayAndAudioSettingsBinding
import java.util.Locale

internal class PrimarySubtitlesLanguageSummaryBinder(
    private val view: FragmentDisplayAndAudioSettingsBinding,
    private val fragment: GeneralSettingsFragment
) : Function1<String, Unit> {
    override fun invoke(primarySubtitlesLanguage: String) {
        // A blank code shows the none label, unlike the audio binders; otherwise the code goes
        // through Locale, so "es" displays as Spanish in English.
        view.primarySubtitlesLanguageSummary.text = if (primarySubtitlesLanguage.isBlank())
            fragment.getString(R.string.none)
        else
            Locale(primarySubtitlesLanguage).displayName
    }
}
