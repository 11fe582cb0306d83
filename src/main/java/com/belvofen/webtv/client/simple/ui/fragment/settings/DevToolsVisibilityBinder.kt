/*
 * Shows or hides a group of four developer views of the display and audio settings binding
 * together, driven by one Boolean.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import androidx.core.view.isVisible
import com.belvofen.webtv.client.databinding.FragmentDisplayAndAudioSettingsBinding

internal class DevToolsVisibilityBinder(
    private val view: FragmentDisplayAndAudioSettingsBinding,
) : Function1<Boolean, Unit> {
    override fun invoke(devToolsVisibility: Boolean) {
        // Setting isVisible to false makes each view GONE, so the hidden rows take no space in the
        // layout.
        view.devToolsTitle.isVisible = devToolsVisibility
        view.endpoint.isVisible = devToolsVisibility
        view.logOut.isVisible = devToolsVisibility
        view.updatesChannel.isVisible = devToolsVisibility
    }
}
