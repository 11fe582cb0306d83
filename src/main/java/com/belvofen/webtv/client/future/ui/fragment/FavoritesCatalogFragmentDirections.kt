/*
 * Builds the NavDirections objects used to navigate away from the favorites list. Each local
 * factory wraps its arguments in a private data class, whose getActionId returns a generated
 * action id and whose getArguments packs the values into a fresh Bundle under fixed keys that the
 * destination reads back. The global playback factory instead delegates to
 * FutureNavMainDirections. The private constructor leaves the companion factories as the only way
 * to obtain these directions, and the data classes compare by value.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.belvofen.webtv.client.FutureNavMainDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment

import java.io.Serializable

class FavoritesCatalogFragmentDirections private constructor() {

    companion object {

        fun actionMyListToTvShowDetails(tvShowId: String): NavDirections =
            ActionMyListToTvShowDetails(tvShowId)

        fun actionMyListToMovieDetails(movieId: String): NavDirections =
            ActionMyListToMovieDetails(movieId)

        fun actionMyListToTvPlayback(
            channelId: String?,
            source: TvPlaybackFragment.Source? = null,
            openCatalog: Boolean = false
        ): NavDirections = ActionMyListToTvPlayback(channelId, source, openCatalog)

        /**
         * Takes the same arguments as the local playback factory, but the directions come from
         * FutureNavMainDirections, so navigation uses the main graph's global action rather than
         * this fragment's action.
         */
        fun actionGlobalToTvPlayback(
            channelId: String?,
            source: TvPlaybackFragment.Source? = null,
            openCatalog: Boolean = false
        ): NavDirections = FutureNavMainDirections.actionGlobalToTvPlayback(
            channelId,
            source,
            openCatalog
        )

    }

    private data class ActionMyListToTvShowDetails(val tvShowId: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_my_list_to_tvShowDetails

        override fun getArguments(): Bundle = Bundle().apply {
                putString("tvShowId", tvShowId)
            }
    }

    private data class ActionMyListToMovieDetails(val movieId: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_my_list_to_movieDetails

        override fun getArguments(): Bundle = Bundle().apply {
                putString("movieId", movieId)
            }
    }

    private data class ActionMyListToTvPlayback constructor(
        val channelId: String?,
        val source: TvPlaybackFragment.Source? = null,
        val openCatalog: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_my_list_to_tvPlayback

        override fun getArguments(): Bundle = Bundle().apply {
                putString("channelId", channelId)
                // The key is chosen from the Source class itself: Parcelable wins, then
                // Serializable, and if it is neither, no "source" key is written. A null source is
                // still stored under the key in either branch.
                if (Parcelable::class.java.isAssignableFrom(TvPlaybackFragment.Source::class.java)) {
                    putParcelable("source", source as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(TvPlaybackFragment.Source::class.java)) {
                    putSerializable("source", source as Serializable?)
                }
                putBoolean("openCatalog", openCatalog)
            }
    }

}
