/*
 * Holds the two optional navigation arguments of the radio catalog dialog, a channel id and a
 * Source, and converts them to and from a Bundle or a SavedStateHandle. Both write paths use the
 * keys "channelId" and "source", and both read paths look up the same keys, so what toBundle
 * writes, fromBundle reads back. A missing key becomes null rather than an error. Reading throws
 * UnsupportedOperationException only when a "source" key is present and Source is neither
 * Parcelable nor Serializable.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioStationPlaybackFragment.Source
import java.io.Serializable
import kotlin.jvm.JvmStatic

/** Arguments for [RadioCatalogDialogFragment]. */
data class RadioCatalogDialogFragmentArgs(
    val channelId: String? = null,
    val source: Source? = null,
) : NavArgs {

    @Suppress("CyclomaticComplexMethod")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("channelId", channelId)
        // The check is on the Source type, not the value, so a null source is still written under
        // "source". If Source is both, the Parcelable branch wins. If it is neither, no "source"
        // entry is written, and fromBundle then yields a null source.
        if (Parcelable::class.java.isAssignableFrom(Source::class.java)) {
            result.putParcelable("source", source as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Source::class.java)) {
            result.putSerializable("source", source as Serializable?)
        }
        return result
    }

    @Suppress("CyclomaticComplexMethod")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("channelId", channelId)
        // Mirrors toBundle, so the handle gets the same keys, and a null source is still stored
        // under a present key.
        if (Parcelable::class.java.isAssignableFrom(Source::class.java)) {
            result.set("source", source as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Source::class.java)) {
            result.set("source", source as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION", "CyclomaticComplexMethod")
        fun fromBundle(bundle: Bundle): RadioCatalogDialogFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal Source values whose classes come
            // from the app rather than the framework.
            bundle.classLoader = RadioCatalogDialogFragmentArgs::class.java.classLoader
            // An absent key and a key stored with null both give a null channelId.
            val channelId: String?
            if (bundle.containsKey("channelId")) {
                channelId = bundle.getString("channelId")
            } else {
                channelId = null
            }
            val source: Source?
            if (bundle.containsKey("source")) {
                if (Parcelable::class.java.isAssignableFrom(Source::class.java) ||
                    Serializable::class.java.isAssignableFrom(Source::class.java)
                ) {
                    // bundle.get is untyped and deprecated, hence the DEPRECATION suppression. The
                    // cast throws ClassCastException if "source" holds a value of another type.
                    source = bundle.get("source") as Source?
                } else {
                    // Reached only when the key is present, so a Bundle without "source" never
                    // throws here.
                    throw UnsupportedOperationException(Source::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                source = null
            }
            return RadioCatalogDialogFragmentArgs(channelId = channelId, source = source)
        }

        /** @see fromBundle */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RadioCatalogDialogFragmentArgs {
            // Same missing-key rules as fromBundle, and the same type check on Source before
            // reading.
            val channelId: String?
            if (savedStateHandle.contains("channelId")) {
                channelId = savedStateHandle["channelId"]
            } else {
                channelId = null
            }
            val source: Source?
            if (savedStateHandle.contains("source")) {
                if (Parcelable::class.java.isAssignableFrom(Source::class.java) ||
                    Serializable::class.java.isAssignableFrom(Source::class.java)
                ) {
                    source = savedStateHandle["source"]
                } else {
                    throw UnsupportedOperationException(Source::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                source = null
            }
            return RadioCatalogDialogFragmentArgs(channelId = channelId, source = source)
        }
    }
}
