/*
 * Builds NavDirections objects for four navigation actions that leave the search screen: TV
 * playback, radio playback, movie details and TV show details. Each companion factory wraps its
 * arguments in a private data class. That class's getActionId returns the action resource id, and
 * its getArguments packs the fields into a new Bundle under fixed string keys. Callers only ever
 * hold the NavDirections interface, so these key strings must match the argument names the
 * destination screens read. The private constructor leaves the companion factories as the only way
 * in.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioStationPlaybackFragment
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment
import com.belvofen.webtv.client.ellas.viewmodel.tv.TvChannelPlaybackViewModel
import java.io.Serializable

class SearchFragmentDirections private constructor() {
    /**
     * Being a data class, two instances with equal channelId, source and filterType compare equal.
     */
    private data class ActionSearchToTvPlayback(
            val channelId: String?,
            val source: TvChannelPlaybackFragment.Source? = null,
            val filterType: TvChannelPlaybackViewModel.ChannelsFilterType? = null
    ) : NavDirections {
        override fun getActionId() = R.id.action_search_to_tvPlayback
        override fun getArguments(): Bundle {
                val result = Bundle()
                // The "channelId" key is written even when channelId is null, in which case it
                // maps to null.
                result.putString("channelId", this.channelId)
                // The check runs on the declared Source class, not on the value. A null source
                // still takes whichever branch matches and stores null under "source". If Source
                // implements neither interface, no "source" entry is written at all.
                if (Parcelable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
                    result.putParcelable("source", this.source as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
                    result.putSerializable("source", this.source as Serializable?)
                }

                // Same check for filterType. Parcelable is tested first, so a type implementing
                // both interfaces is stored with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(TvChannelPlaybackViewModel.ChannelsFilterType::class.java)) {
                    result.putParcelable("filterType", this.filterType as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(TvChannelPlaybackViewModel.ChannelsFilterType::class.java)) {
                    result.putSerializable("filterType", this.filterType as Serializable?)
                }

                return result
            }
    }

    /**
     * Radio counterpart of the TV action. It has no filter type, and its source uses the radio
     * fragment's Source class.
     */
    private data class ActionSearchToRadioPlayback(
            val channelId: String?,
            val source: RadioStationPlaybackFragment.Source? = null
    ) : NavDirections {
        override fun getActionId() = R.id.action_search_to_radioPlayback
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("channelId", this.channelId)
                if (Parcelable::class.java.isAssignableFrom(RadioStationPlaybackFragment.Source::class.java)) {
                    result.putParcelable("source", this.source as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(RadioStationPlaybackFragment.Source::class.java)) {
                    result.putSerializable("source", this.source as Serializable?)
                }

                return result
            }
    }

    /**
     * movieId is non-null, so the "movieId" key always holds a real string.
     */
    private data class ActionSearchToMovieDetails(val movieId: String) : NavDirections {
        override fun getActionId() = R.id.action_search_to_movieDetails
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("movieId", this.movieId)
                return result
            }
    }

    private data class ActionSearchToTvShowDetails(val showId: String) : NavDirections {
        override fun getActionId() = R.id.action_search_to_tvShowDetails
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("showId", this.showId)
                return result
            }
    }

    companion object {
        /**
         * source and filterType default to null, so passing only a channel id is enough; both keys
         * are then written as null or omitted, following the type checks above.
         */
        fun actionSearchToTvPlayback(
                channelId: String?,
                source: TvChannelPlaybackFragment.Source? = null,
                filterType: TvChannelPlaybackViewModel.ChannelsFilterType? = null
        ): NavDirections = ActionSearchToTvPlayback(channelId, source, filterType)

        fun actionSearchToRadioPlayback(
                channelId: String?,
                source: RadioStationPlaybackFragment.Source? = null
        ): NavDirections = ActionSearchToRadioPlayback(channelId, source)

        fun actionSearchToMovieDetails(movieId: String): NavDirections =
                ActionSearchToMovieDetails(movieId)

        fun actionSearchToTvShowDetails(showId: String): NavDirections =
                ActionSearchToTvShowDetails(showId)
    }
}
