/*
 * Holds the arguments of the TV playback destination and converts them to and from a Bundle or a
 * SavedStateHandle. The two writers store channelId every time, and they store source and
 * filterType only when those types are Parcelable or Serializable. The two readers take the same
 * keys back. channelId must exist as a key but may hold null, while a missing source or filterType
 * becomes null, matching the constructor defaults.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.belvofen.webtv.client.ellas.viewmodel.tv.TvChannelPlaybackViewModel.ChannelsFilterType
import java.io.Serializable

/**
 * As a data class, equality and copy work over all three fields.
 */
data class TvChannelPlaybackFragmentArgs(
    val channelId: String?,
    val source: TvChannelPlaybackFragment.Source? = null,
    val filterType: ChannelsFilterType? = null
) : NavArgs {
    /**
     * The keys written here must match those read in fromBundle, so a rename has to be made in
     * both places.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle = Bundle().apply {
        putString("channelId", this@TvChannelPlaybackFragmentArgs.channelId)
        // Parcelable is checked first, so a type that implements both interfaces is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
            putParcelable("source", this@TvChannelPlaybackFragmentArgs.source as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
            putSerializable("source", this@TvChannelPlaybackFragmentArgs.source as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(ChannelsFilterType::class.java)) {
            putParcelable("filterType", this@TvChannelPlaybackFragmentArgs.filterType as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ChannelsFilterType::class.java)) {
            putSerializable("filterType", this@TvChannelPlaybackFragmentArgs.filterType as Serializable?)
        }
    }

    /**
     * SavedStateHandle.set takes any value, so the casts do not pick a method; the type branch
     * only decides whether the key is written at all.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        set("channelId", this@TvChannelPlaybackFragmentArgs.channelId)
        if (Parcelable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
            set("source", this@TvChannelPlaybackFragmentArgs.source as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
            set("source", this@TvChannelPlaybackFragmentArgs.source as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(ChannelsFilterType::class.java)) {
            set("filterType", this@TvChannelPlaybackFragmentArgs.filterType as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ChannelsFilterType::class.java)) {
            set("filterType", this@TvChannelPlaybackFragmentArgs.filterType as Serializable?)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TvChannelPlaybackFragmentArgs {
            // The class loader is set before any read so that stored Parcelable values of app
            // classes can be rebuilt from the bundle.
            bundle.classLoader = TvChannelPlaybackFragmentArgs::class.java.classLoader
            // channelId has no default, so a missing key is an error, while a key present with a
            // null value is accepted.
            val __channelId : String?
            if (bundle.containsKey("channelId")) {
                __channelId = bundle.getString("channelId")
            } else {
                // For example, an empty Bundle throws here, but a Bundle holding "channelId"
                // mapped to null gives an args object whose channelId is null.
                throw IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue")
            }
            val __source : TvChannelPlaybackFragment.Source?
            if (bundle.containsKey("source")) {
                // The type check runs only when the key exists; an absent key skips it and falls
                // to the null default below.
                if (Parcelable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java) ||
                    Serializable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
                    // The value comes back as an untyped object and is cast, so a value stored
                    // under this key with another type throws ClassCastException.
                    __source = bundle.get("source") as TvChannelPlaybackFragment.Source?
                } else {
                    // This is reached only when the type is neither Parcelable nor Serializable;
                    // the message names the class.
                    throw UnsupportedOperationException(TvChannelPlaybackFragment.Source::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __source = null
            }
            val __filterType : ChannelsFilterType?
            if (bundle.containsKey("filterType")) {
                if (Parcelable::class.java.isAssignableFrom(ChannelsFilterType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ChannelsFilterType::class.java)) {
                    // filterType follows the same rules as source: an absent key gives null, and a
                    // present key needs a Parcelable or Serializable type.
                    __filterType = bundle.get("filterType") as ChannelsFilterType?
                } else {
                    throw UnsupportedOperationException(ChannelsFilterType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __filterType = null
            }
            // Argument order matches the constructor: channelId, source, filterType.
            return TvChannelPlaybackFragmentArgs(__channelId, __source, __filterType)
        }

        /**
         * Reads the same three keys as fromBundle with the same required and optional rules, but
         * has no class loader step.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TvChannelPlaybackFragmentArgs {
            val __channelId : String?
            if (savedStateHandle.contains("channelId")) {
                // contains tests only for the key, so a stored null passes and yields a null
                // channelId, just as in fromBundle.
                __channelId = savedStateHandle["channelId"]
            } else {
                throw IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue")
            }
            val __source : TvChannelPlaybackFragment.Source?
            if (savedStateHandle.contains("source")) {
                if (Parcelable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java) ||
                    Serializable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
                    // The value's type is taken from the declared variable, so no explicit cast
                    // appears here.
                    __source = savedStateHandle["source"]
                } else {
                    throw UnsupportedOperationException(TvChannelPlaybackFragment.Source::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __source = null
            }
            val __filterType : ChannelsFilterType?
            if (savedStateHandle.contains("filterType")) {
                if (Parcelable::class.java.isAssignableFrom(ChannelsFilterType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ChannelsFilterType::class.java)) {
                    // As with source, a missing key leaves filterType null and never reaches the
                    // type check.
                    __filterType = savedStateHandle["filterType"]
                } else {
                    throw UnsupportedOperationException(ChannelsFilterType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __filterType = null
            }
            // The result matches what fromBundle would build from a bundle holding the same key
            // and value pairs.
            return TvChannelPlaybackFragmentArgs(__channelId, __source, __filterType)
        }
    }
}
