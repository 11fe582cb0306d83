/*
 * Builds the navigation action from station playback back to the radio channel list. Unlike the
 * catalog action, both the channel id and the source default to null, so callers may navigate with
 * no arguments at all, yet the bundle always carries a channelId key, possibly holding null.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import java.io.Serializable

class RadioStationPlaybackFragmentDirections private constructor() {
    private data class ActionPlaybackToRadioChannelsList(
        val channelId: String? = null,
        val source: RadioStationPlaybackFragment.Source? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_playback_to_radioChannelsList

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("channelId", this.channelId)
                // Source is stored as Parcelable or Serializable depending on its class; a null
                // source still writes the key whenever either branch applies.
                if (Parcelable::class.java.isAssignableFrom(RadioStationPlaybackFragment.Source::class.java)) {
                    result.putParcelable("source", this.source as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(RadioStationPlaybackFragment.Source::class.java)) {
                    result.putSerializable("source", this.source as Serializable?)
                }
                return result
            }
    }

    companion object {
        fun actionPlaybackToRadioChannelsList(channelId: String? = null, source: RadioStationPlaybackFragment.Source? = null): NavDirections =
            ActionPlaybackToRadioChannelsList(channelId, source)
    }
}
