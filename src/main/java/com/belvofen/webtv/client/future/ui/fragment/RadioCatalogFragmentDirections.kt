/*
 * Builds navigation actions from the radio catalog: a local action to radio playback carrying a
 * channel id and optional source, and a pass-through to the global TV playback action.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.FutureNavMainDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.fragment.playback.radio.RadioPlaybackFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment
import java.io.Serializable

class RadioCatalogFragmentDirections private constructor() {

    private data class ActionRadioCatalogToRadioPlayback(
        public val channelId: String?,
        public val source: RadioPlaybackFragment.Source? = null
    ) : NavDirections {

        override fun getActionId(): Int = R.id.action_radioCatalog_to_radioPlayback

        override fun getArguments(): Bundle {
            val result = Bundle()
            // A null channel id is still written, as a null string.
            result.putString("channelId", this.channelId)
            // The source is stored under "source" as a Parcelable or Serializable, whichever its
            // type implements; if neither, the key is left out of the bundle.
            if (Parcelable::class.java.isAssignableFrom(RadioPlaybackFragment.Source::class.java)) {
                result.putParcelable("source", this.source as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(RadioPlaybackFragment.Source::class.java)) {
                result.putSerializable("source", this.source as Serializable?)
            }
            return result
        }
    }

    companion object {

        public fun actionRadioCatalogToRadioPlayback(channelId: String?, source: RadioPlaybackFragment.Source? =
                null): NavDirections = ActionRadioCatalogToRadioPlayback(channelId, source)

        /**
         * Delegates to the shared global directions so the catalog offers the same TV playback
         * action; openCatalog defaults to false.
         */
        public fun actionGlobalToTvPlayback(channelId: String, source: TvPlaybackFragment.Source? =
                null, openCatalog: Boolean = false): NavDirections = FutureNavMainDirections.actionGlobalToTvPlayback(channelId, source, openCatalog)
    }
}
