/*
 * Builds the navigation action from the radio catalog to station playback, carrying a channel id
 * and an optional playback Source. The outer constructor and the action type are both private, so
 * the companion function is the only entry point and callers see the result only as NavDirections.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import java.io.Serializable

class RadioCatalogFragmentDirections private constructor() {

    private data class ActionRadioToRadioStationPlayback(
        val channelId: String?,
        val source: RadioStationPlaybackFragment.Source? = null
    ) : NavDirections {

        override fun getActionId(): Int = R.id.action_radio_to_radioStationPlayback

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("channelId", this.channelId)
                // The check is on the Source class, not the value, so every call takes the same
                // branch; a null source still writes the key, and a class that is neither
                // Parcelable nor Serializable writes no source key.
                if (Parcelable::class.java.isAssignableFrom(RadioStationPlaybackFragment.Source::class.java)) {
                    result.putParcelable("source", this.source as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(RadioStationPlaybackFragment.Source::class.java)) {
                    result.putSerializable("source", this.source as Serializable?)
                }
                return result
            }
    }

    companion object {
        fun actionRadioToRadioStationPlayback(
            channelId: String?,
            source: RadioStationPlaybackFragment.Source? = null
        ): NavDirections {
            return ActionRadioToRadioStationPlayback(channelId, source)
        }
    }
}
