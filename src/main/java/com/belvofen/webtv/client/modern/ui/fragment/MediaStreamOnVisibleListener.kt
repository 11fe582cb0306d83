/*
 * When a view becomes visible, passes the content source and analytics data to the fragment's
 * player adapter; becoming invisible does nothing.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.modern.model.TvChannelPlaybackViewModel
import com.mux.stats.sdk.core.model.CustomerVideoData
import kotlin.jvm.internal.Lambda

internal class MediaStreamOnVisibleListener(
    private val fragment: TvChannelPlaybackFragment,
    private val state: StateViewModel.State,
    private val analytics: CustomerVideoData
) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        if (visible) {
            // The cast throws if state is not a ContentState, and a null source returns early
            // without setting a stream.
            fragment.playerAdapter.setMediaStream((state as TvChannelPlaybackViewModel.ContentState).source ?: return, analytics)
        }
    }
}
