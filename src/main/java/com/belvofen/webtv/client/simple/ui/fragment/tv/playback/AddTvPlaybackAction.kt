package com.belvofen.webtv.client.simple.ui.fragment.tv.playback

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.util.add

// Opens a new playback screen for the current channel, added to the parent fragment or else to the activity.
private class AddTvPlaybackAction(
    private val tvPlaybackFragment: TvPlaybackFragment,
    private val parent: Fragment?,
    private val activity: FragmentActivity?,
) : () -> Unit {

    override fun invoke() {
        // A null playlist falls back to AllPlaylist.
        val fragment = TvPlaybackFragment.create(
            channelId = tvPlaybackFragment.channelId,
            playlist = tvPlaybackFragment.playlist ?: AllPlaylist()
        )

        // The parent fragment takes priority over the activity; if both are null, the fragment is
        // created but never shown.
        when {
            parent != null -> parent.add(fragment)
            activity != null -> activity.add(fragment)
        }
    }
}
