/*
 * Holds the TV playback screen's arguments, a channel id, an optional source and an openCatalog
 * flag, and converts them to and from a Bundle or a SavedStateHandle under the keys "channelId",
 * "source" and "openCatalog". Only the channelId key is required, and its value may be null. A
 * missing source reads back as null and a missing openCatalog as false, matching the constructor
 * defaults. Both writers always put channelId and openCatalog, so the readers never hit the
 * missing-key error on data those writers produced.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment.Source
import java.io.Serializable

data class TvPlaybackFragmentArgs(
  val channelId: String?,
  val source: Source? = null,
  val openCatalog: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Put even when null, so the key exists and fromBundle reads null back instead of
        // throwing.
        result.putString("channelId", this.channelId)
        // If Source implements neither interface no source key is written at all, and reading back
        // then yields null.
        if (Parcelable::class.java.isAssignableFrom(Source::class.java)) {
            // A null source still writes the key with a null value; fromBundle then finds the key
            // and reads null.
            result.putParcelable("source", this.source as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Source::class.java)) {
            result.putSerializable("source", this.source as Serializable?)
        }
        result.putBoolean("openCatalog", this.openCatalog)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["channelId"] = this.channelId
        if (Parcelable::class.java.isAssignableFrom(Source::class.java)) {
            result["source"] = this.source as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(Source::class.java)) {
            result["source"] = this.source as Serializable?
        }
        result["openCatalog"] = this.openCatalog
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TvPlaybackFragmentArgs {
            // Set before any read so the Source class can be restored when the bundle unpacks its
            // values.
            bundle.classLoader = TvPlaybackFragmentArgs::class.java.classLoader
            val __channelId: String?
            if (bundle.containsKey("channelId")) {
                __channelId = bundle.getString("channelId")
            } else {
                throw IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue")
            }
            val __source: Source?
            if (bundle.containsKey("source")) {
                if (Parcelable::class.java.isAssignableFrom(Source::class.java) ||
                    Serializable::class.java.isAssignableFrom(Source::class.java)
                ) {
                    // A stored value of another type throws ClassCastException at this cast.
                    __source = bundle.get("source") as Source?
                } else {
                    throw UnsupportedOperationException(Source::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __source = null
            }
            // The explicit check keeps the missing-key case tied to the constructor default of
            // false.
            val __openCatalog: Boolean = if (bundle.containsKey("openCatalog")) {
                bundle.getBoolean("openCatalog")
            } else {
                false
            }
            // Example: TvPlaybackFragmentArgs("42").toBundle() holds channelId "42", a null source
            // and openCatalog false; reading it here gives back "42", null and false.
            return TvPlaybackFragmentArgs(__channelId, __source, __openCatalog)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TvPlaybackFragmentArgs {
            val __channelId: String?
            if (savedStateHandle.contains("channelId")) {
                // A stored null is accepted here, as in fromBundle.
                __channelId = savedStateHandle["channelId"]
            } else {
                throw IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue")
            }
            val __source: Source?
            if (savedStateHandle.contains("source")) {
                if (Parcelable::class.java.isAssignableFrom(Source::class.java) ||
                    Serializable::class.java.isAssignableFrom(Source::class.java)
                ) {
                    __source = savedStateHandle["source"]
                } else {
                    throw UnsupportedOperationException(Source::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __source = null
            }
            val __openCatalog: Boolean = if (savedStateHandle.contains("openCatalog")) {
                // A handle can hold null under this key, which putBoolean never writes; that null
                // is rejected because openCatalog is a non-null Boolean.
                savedStateHandle.get<Boolean>("openCatalog")
                    ?: throw IllegalArgumentException("Argument \"openCatalog\" of type boolean does not support null values")
            } else {
                false
            }
            return TvPlaybackFragmentArgs(__channelId, __source, __openCatalog)
        }
    }
}
