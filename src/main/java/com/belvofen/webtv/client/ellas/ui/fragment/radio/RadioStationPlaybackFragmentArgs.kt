/*
 * Holds the playback screen's arguments, a channel id and an optional Source, and converts them to
 * and from a Bundle or a SavedStateHandle. Both paths use the keys "channelId" and "source", so
 * what toBundle or toSavedStateHandle writes reads back through fromBundle or
 * fromSavedStateHandle. When reading, the channelId key must be present even though its value may
 * be null, while a missing source key simply gives null.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class RadioStationPlaybackFragmentArgs(
    val channelId: String?,
    val source: RadioStationPlaybackFragment.Source? = null
) : NavArgs {

    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("channelId", channelId)
            // The test is on the Source class, so every call takes the same branch; a null source
            // still stores the key, and a class that is neither Parcelable nor Serializable stores
            // no source key.
            if (Parcelable::class.java.isAssignableFrom(RadioStationPlaybackFragment.Source::class.java)) {
                putParcelable("source", source as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(RadioStationPlaybackFragment.Source::class.java)) {
                putSerializable("source", source as Serializable?)
            }
        }
    }

    /**
     * Mirrors toBundle with set calls under the same keys, so fromSavedStateHandle reads back
     * exactly these entries.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        return SavedStateHandle().apply {
            set("channelId", channelId)
            if (Parcelable::class.java.isAssignableFrom(RadioStationPlaybackFragment.Source::class.java)) {
                set("source", source as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(RadioStationPlaybackFragment.Source::class.java)) {
                set("source", source as Serializable?)
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RadioStationPlaybackFragmentArgs {
            // Setting the class loader first lets the bundle unparcel a Parcelable Source defined
            // in this app when it is read below.
            bundle.classLoader = RadioStationPlaybackFragmentArgs::class.java.classLoader
            val channelId: String?
            if (bundle.containsKey("channelId")) {
                channelId = bundle.getString("channelId")
            } else {
                throw IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue")
            }
            return RadioStationPlaybackFragmentArgs(
                channelId = channelId,
                source = if (bundle.containsKey("source")) {
                    // Reading a present source key fails with UnsupportedOperationException when
                    // Source is neither Parcelable nor Serializable.
                    if (Parcelable::class.java.isAssignableFrom(RadioStationPlaybackFragment.Source::class.java) ||
                        Serializable::class.java.isAssignableFrom(RadioStationPlaybackFragment.Source::class.java)
                    ) {
                        // bundle.get returns the stored object untyped, so it is cast back to
                        // Source; a stored null stays null.
                        bundle.get("source") as RadioStationPlaybackFragment.Source?
                    } else {
                        throw UnsupportedOperationException(RadioStationPlaybackFragment.Source::class.java.name + " must implement " +
                                "Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    null
                }
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RadioStationPlaybackFragmentArgs {
            val channelId = savedStateHandle.get<String>("channelId")
            // A null from get may mean a missing key or a stored null, so contains tells them
            // apart: only a missing key throws, matching fromBundle.
            if (channelId == null && !savedStateHandle.contains("channelId")) {
                throw IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue")
            }
            return RadioStationPlaybackFragmentArgs(
                channelId = channelId,
                source = if (savedStateHandle.contains("source")) {
                    if (Parcelable::class.java.isAssignableFrom(RadioStationPlaybackFragment.Source::class.java) ||
                        Serializable::class.java.isAssignableFrom(RadioStationPlaybackFragment.Source::class.java)
                    ) {
                        // The value comes back as it was stored by toSavedStateHandle or the
                        // navigation component, with no class loader step needed.
                        savedStateHandle.get<RadioStationPlaybackFragment.Source>("source")
                    } else {
                        throw UnsupportedOperationException(RadioStationPlaybackFragment.Source::class.java.name + " must implement " +
                                "Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    null
                }
            )
        }
    }
}
