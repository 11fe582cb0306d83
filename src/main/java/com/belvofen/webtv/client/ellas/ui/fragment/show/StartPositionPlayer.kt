/*
 * Callback that passes the received position to the fragment's playFromPositionWithDialog.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

internal class StartPositionPlayer(
    private val fragment: TvShowEpisodePlaybackFragment
) : (Long) -> Unit {
    override fun invoke(position: Long) {
        fragment.playFromPositionWithDialog(position)
    }
}
