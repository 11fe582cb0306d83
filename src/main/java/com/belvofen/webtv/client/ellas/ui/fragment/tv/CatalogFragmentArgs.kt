/*
 * Carries two optional navigation arguments, a channel id and a Source, and converts them to and
 * from a Bundle or a SavedStateHandle under the keys "channelId" and "source". The writing and
 * reading methods must agree on those keys, because a renamed key on one side makes the other side
 * read null. Source is written as Parcelable when its class implements Parcelable, or else as
 * Serializable. If it is neither, writing leaves the key out, while reading a present key throws
 * UnsupportedOperationException.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment.Source
import java.io.Serializable

/**
 * Both fields default to null, so a missing key and a stored null produce the same args.
 */
public data class CatalogFragmentArgs(
    public val channelId: String? = null,
    public val source: Source? = null,
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("channelId", channelId)
        // The check is on the declared class Source, not on the value, so a null source is still
        // stored under the key as null.
        if (Parcelable::class.java.isAssignableFrom(Source::class.java)) {
            result.putParcelable("source", source as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Source::class.java)) {
            result.putSerializable("source", source as Serializable?)
        }
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("channelId", channelId)
        if (Parcelable::class.java.isAssignableFrom(Source::class.java)) {
            result.set("source", source as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Source::class.java)) {
            result.set("source", source as Serializable?)
        }
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): CatalogFragmentArgs {
            // The class loader is set before reading so that a Parcelable Source can be unparceled
            // with this app's classes.
            bundle.classLoader = CatalogFragmentArgs::class.java.classLoader
            val __channelId : String?
            if (bundle.containsKey("channelId")) {
                __channelId = bundle.getString("channelId")
            } else {
                __channelId = null
            }
            val __source : Source?
            if (bundle.containsKey("source")) {
                if (Parcelable::class.java.isAssignableFrom(Source::class.java) ||
                        Serializable::class.java.isAssignableFrom(Source::class.java)) {
                    // An absent key gives null, and a present key that holds null also gives null
                    // through the nullable cast.
                    __source = bundle.get("source") as Source?
                } else {
                    throw UnsupportedOperationException(Source::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __source = null
            }
            return CatalogFragmentArgs(__channelId, __source)
        }

        /**
         * Mirrors fromBundle but reads from a SavedStateHandle, which needs no class loader step.
         */
        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CatalogFragmentArgs {
            val __channelId : String?
            if (savedStateHandle.contains("channelId")) {
                __channelId = savedStateHandle["channelId"]
            } else {
                __channelId = null
            }
            val __source : Source?
            if (savedStateHandle.contains("source")) {
                if (Parcelable::class.java.isAssignableFrom(Source::class.java) ||
                        Serializable::class.java.isAssignableFrom(Source::class.java)) {
                    // The typed get casts the stored value to Source?.
                    __source = savedStateHandle["source"]
                } else {
                    throw UnsupportedOperationException(Source::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __source = null
            }
            return CatalogFragmentArgs(__channelId, __source)
        }
    }
}
