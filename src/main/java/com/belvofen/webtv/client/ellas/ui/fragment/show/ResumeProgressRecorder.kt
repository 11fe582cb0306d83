/*
 * No-argument callback that asks the playback fragment to record episode progress.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

internal class ResumeProgressRecorder(
    private val fragment: TvShowEpisodePlaybackFragment
) : () -> Unit {
    override fun invoke() {
        fragment.recordEpisodeProgress()
    }
}
