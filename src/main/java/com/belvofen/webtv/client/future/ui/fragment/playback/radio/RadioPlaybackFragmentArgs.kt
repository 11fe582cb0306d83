/*
 * Holds the radio playback screen's navigation arguments, a nullable channelId and an optional
 * source, and moves them in and out of a Bundle or a SavedStateHandle. The writers check at
 * runtime whether RadioPlaybackFragment.Source is Parcelable or Serializable and store it that
 * way, and the readers accept either kind. The channelId key must be present even when its value
 * is null, but a missing source key just gives a null source.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

data class RadioPlaybackFragmentArgs(
    val channelId: String?,
    val source: RadioPlaybackFragment.Source? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle = Bundle().apply {
        putString("channelId", this@RadioPlaybackFragmentArgs.channelId)
        // Parcelable is tested first, so a Source implementing both interfaces is stored as
        // Parcelable. If it implements neither, no source entry is written, and fromBundle later
        // returns a null source.
        if (Parcelable::class.java.isAssignableFrom(RadioPlaybackFragment.Source::class.java)) {
            // A null source is still written under the key, so the reader finds the key and
            // returns null.
            putParcelable("source", this@RadioPlaybackFragmentArgs.source as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RadioPlaybackFragment.Source::class.java)) {
            putSerializable("source", this@RadioPlaybackFragmentArgs.source as Serializable?)
        }
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        // Always written, even as null, so fromSavedStateHandle finds the key it requires.
        this["channelId"] = this@RadioPlaybackFragmentArgs.channelId
        if (Parcelable::class.java.isAssignableFrom(RadioPlaybackFragment.Source::class.java)) {
            this["source"] = this@RadioPlaybackFragmentArgs.source as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(RadioPlaybackFragment.Source::class.java)) {
            this["source"] = this@RadioPlaybackFragmentArgs.source as Serializable?
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        @JvmStatic
        fun fromBundle(bundle: Bundle): RadioPlaybackFragmentArgs {
            bundle.classLoader = RadioPlaybackFragmentArgs::class.java.classLoader
            val __channelId : String?
            if (bundle.containsKey("channelId")) {
                // A stored null is accepted here; only a missing key is an error, which tells
                // "passed null" apart from "not passed".
                __channelId = bundle.getString("channelId")
            } else {
                throw IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue")
            }
            val __source : RadioPlaybackFragment.Source?
            if (bundle.containsKey("source")) {
                // An enum Source passes this check because Java enums implement Serializable.
                if (Parcelable::class.java.isAssignableFrom(RadioPlaybackFragment.Source::class.java) ||
                    Serializable::class.java.isAssignableFrom(RadioPlaybackFragment.Source::class.java)) {
                    // Reads with the untyped, deprecated getter and casts the result; a value of
                    // some other type under "source" throws ClassCastException.
                    __source = bundle.get("source") as RadioPlaybackFragment.Source?
                } else {
                    // Reached only when the key exists but Source implements neither interface,
                    // since toBundle writes no such key in that case.
                    throw UnsupportedOperationException("${RadioPlaybackFragment.Source::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Matches the constructor's default, so omitting the argument and passing null
                // produce equal args.
                __source = null
            }
            return RadioPlaybackFragmentArgs(__channelId, __source)
        }

        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                RadioPlaybackFragmentArgs {
            val __channelId : String?
            if (savedStateHandle.contains("channelId")) {
                __channelId = savedStateHandle["channelId"]
            } else {
                throw IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue")
            }
            val __source : RadioPlaybackFragment.Source?
            if (savedStateHandle.contains("source")) {
                if (Parcelable::class.java.isAssignableFrom(RadioPlaybackFragment.Source::class.java) ||
                    Serializable::class.java.isAssignableFrom(RadioPlaybackFragment.Source::class.java)) {
                    // The handle's getter is cast to Source? without a type check at this point.
                    __source = savedStateHandle["source"]
                } else {
                    throw UnsupportedOperationException("${RadioPlaybackFragment.Source::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __source = null
            }
            return RadioPlaybackFragmentArgs(__channelId, __source)
        }
    }
}
