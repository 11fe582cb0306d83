/*
 * Builds the navigation requests for four destinations reachable from this screen, each pairing an
 * action id from R with a Bundle of arguments. Callers go through the companion factory functions,
 * which wrap their parameters in private data classes implementing NavDirections. Each
 * getArguments call builds a new Bundle from the stored fields. Optional source and filter values
 * are written as Parcelable or Serializable depending on a runtime check of their declared class,
 * and their key is left out when the class is neither.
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

/**
 * The private constructor allows no instances, so the companion functions are the only entry
 * point.
 */
class FavoritesCatalogFragmentDirections private constructor() {
    /**
     * Being a data class gives equality and hashCode over all three arguments, so two requests
     * with equal arguments compare equal.
     */
    private data class ActionMyListToTvPlayback(
        val channelId: String?,
        val source: TvChannelPlaybackFragment.Source? = null,
        val filterType: TvChannelPlaybackViewModel.ChannelsFilterType? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_my_list_to_tvPlayback

        /**
         * Each cast below runs only after the isAssignableFrom check above it confirms the class
         * has that interface, so the suppressed warning does not apply at runtime.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // A null channelId is still stored, as a null value under the key.
            result.putString("channelId", this.channelId)
            // For example, if Source implements Serializable but not Parcelable, this check fails
            // and the branch below stores it with putSerializable; a null source is written as
            // null under whichever branch matches.
            if (Parcelable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
                result.putParcelable("source", this.source as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
                result.putSerializable("source", this.source as Serializable?)
            }
            // The same two-step check as for source, applied to the filter type's class.
            if (Parcelable::class.java.isAssignableFrom(TvChannelPlaybackViewModel.ChannelsFilterType::class.java)) {
                result.putParcelable("filterType", this.filterType as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(TvChannelPlaybackViewModel.ChannelsFilterType::class.java)) {
                result.putSerializable("filterType", this.filterType as Serializable?)
            }
            return result
        }
    }

    private data class ActionMyListToRadioPlayback(
        val channelId: String?,
        val source: RadioStationPlaybackFragment.Source? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_my_list_to_radioPlayback

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("channelId", this.channelId)
            // Same Parcelable-then-Serializable choice as the TV action, with no filter argument.
            if (Parcelable::class.java.isAssignableFrom(RadioStationPlaybackFragment.Source::class.java)) {
                result.putParcelable("source", this.source as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(RadioStationPlaybackFragment.Source::class.java)) {
                result.putSerializable("source", this.source as Serializable?)
            }
            return result
        }
    }

    private data class ActionMyListToMovieDetails(
        val movieId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_my_list_to_movieDetails

        /**
         * movieId is non-null, so the key always holds a string.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("movieId", this.movieId)
            return result
        }
    }

    private data class ActionMyListToTvShowDetails(
        val showId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_my_list_to_tvShowDetails

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("showId", this.showId)
            return result
        }
    }

    companion object {
        fun actionMyListToTvPlayback(
            channelId: String?,
            source: TvChannelPlaybackFragment.Source? = null,
            filterType: TvChannelPlaybackViewModel.ChannelsFilterType? = null
        ): NavDirections = ActionMyListToTvPlayback(channelId, source, filterType)

        fun actionMyListToRadioPlayback(
            channelId: String?,
            source: RadioStationPlaybackFragment.Source? = null
        ): NavDirections = ActionMyListToRadioPlayback(channelId, source)

        fun actionMyListToMovieDetails(
            movieId: String
        ): NavDirections = ActionMyListToMovieDetails(movieId)

        fun actionMyListToTvShowDetails(
            showId: String
        ): NavDirections = ActionMyListToTvShowDetails(showId)
    }
}
