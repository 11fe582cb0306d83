/*
 * Writes the updates channel string unchanged into its value text view in the settings binding,
 * with no formatting and no fallback for an empty value.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import com.belvofen.webtv.client.databinding.FragmentDisplayAndAudioSettingsBinding

internal class UpdatesChannelValueBinder(
    private val view: FragmentDisplayAndAudioSettingsBinding
) : Function1<String, Unit> {
    override fun invoke(updatesChannel: String) {
        view.updatesChannelValue.text = updatesChannel
    }
}
