/*
 * Holds the two required navigation arguments of the movie trailer playback screen and converts
 * them to and from a Bundle or a SavedStateHandle under the keys "movieId" and "trailerIndex".
 * Each writer is paired with a reader using the same keys, so a key renamed in one must be renamed
 * in its partner. Neither argument has a default: both readers throw IllegalArgumentException when
 * a key is missing or when movieId is stored as null.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MovieTrailerPlaybackFragmentArgs(
    val movieId: String,
    val trailerIndex: Int
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle = Bundle().apply {
        // Both keys are always written, so fromBundle on this result never hits its missing-key
        // errors.
        putString("movieId", this@MovieTrailerPlaybackFragmentArgs.movieId)
        putInt("trailerIndex", this@MovieTrailerPlaybackFragmentArgs.trailerIndex)
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        this["movieId"] = this@MovieTrailerPlaybackFragmentArgs.movieId
        this["trailerIndex"] = this@MovieTrailerPlaybackFragmentArgs.trailerIndex
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle): MovieTrailerPlaybackFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.classLoader = MovieTrailerPlaybackFragmentArgs::class.java.classLoader
            val __movieId : String?
            if (bundle.containsKey("movieId")) {
                // The key can exist yet map to null; getString then returns null, which the check
                // below rejects because movieId is non-null.
                __movieId = bundle.getString("movieId")
                if (__movieId == null) {
                    throw IllegalArgumentException("Argument \"movieId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"movieId\" is missing and does not have an android:defaultValue")
            }
            val __trailerIndex : Int
            // The containsKey test is needed because getInt returns 0 for an absent key, so a
            // missing argument would otherwise look like trailerIndex 0.
            if (bundle.containsKey("trailerIndex")) {
                __trailerIndex = bundle.getInt("trailerIndex")
            } else {
                throw IllegalArgumentException("Required argument \"trailerIndex\" is missing and does not have an android:defaultValue")
            }
            return MovieTrailerPlaybackFragmentArgs(__movieId, __trailerIndex)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                MovieTrailerPlaybackFragmentArgs {
            // Follows the same rules as fromBundle, but reads from a SavedStateHandle.
            val __movieId : String?
            if (savedStateHandle.contains("movieId")) {
                __movieId = savedStateHandle["movieId"]
                if (__movieId == null) {
                    throw IllegalArgumentException("Argument \"movieId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"movieId\" is missing and does not have an android:defaultValue")
            }
            // Declared nullable because the handle's getter can hand back a stored null, which the
            // Bundle path's getInt cannot, so it is checked before building the args.
            val __trailerIndex : Int?
            if (savedStateHandle.contains("trailerIndex")) {
                __trailerIndex = savedStateHandle["trailerIndex"]
                if (__trailerIndex == null) {
                    throw IllegalArgumentException("Argument \"trailerIndex\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"trailerIndex\" is missing and does not have an android:defaultValue")
            }
            return MovieTrailerPlaybackFragmentArgs(movieId = __movieId, trailerIndex =
                __trailerIndex)
        }
    }
}
