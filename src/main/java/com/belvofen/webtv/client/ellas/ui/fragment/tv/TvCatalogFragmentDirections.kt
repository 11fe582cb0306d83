/*
 * Builds the navigation action that leads from the channel catalog to TV playback. The companion
 * factory wraps a channel id, plus an optional source and filter type, into a private
 * NavDirections object. That object reports the action id and packs the three values into a Bundle
 * under string keys.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.viewmodel.tv.TvChannelPlaybackViewModel.ChannelsFilterType
import java.io.Serializable

/**
 * The constructor is private, so the class is never instantiated and callers go through the
 * companion factory.
 */
class TvCatalogFragmentDirections private constructor() {
    private data class ActionChannelsToTvPlayback(
        val channelId: String?,
        val source: TvChannelPlaybackFragment.Source? = null,
        val filterType: ChannelsFilterType? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_channels_to_tvPlayback

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle = Bundle().apply {
                // channelId is written even when null, so the key is always present for the
                // required-key check in TvChannelPlaybackFragmentArgs.fromBundle.
                putString("channelId", this@ActionChannelsToTvPlayback.channelId)
                // Parcelable is tried before Serializable; a type that is neither leaves the
                // "source" key out, and fromBundle then reads source as null.
                if (Parcelable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
                    putParcelable("source", this@ActionChannelsToTvPlayback.source as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
                    putSerializable("source", this@ActionChannelsToTvPlayback.source as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(ChannelsFilterType::class.java)) {
                    putParcelable("filterType", this@ActionChannelsToTvPlayback.filterType as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ChannelsFilterType::class.java)) {
                    putSerializable("filterType", this@ActionChannelsToTvPlayback.filterType as Serializable?)
                }
            }
    }

    companion object {
        /**
         * Omitted source and filterType default to null, which writes null values under their keys
         * rather than dropping them.
         */
        fun actionChannelsToTvPlayback(
            channelId: String?,
            source: TvChannelPlaybackFragment.Source? = null,
            filterType: ChannelsFilterType? = null
        ): NavDirections = ActionChannelsToTvPlayback(channelId, source, filterType)
    }
}
