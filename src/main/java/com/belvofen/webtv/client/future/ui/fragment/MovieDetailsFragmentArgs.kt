/*
 * Carries the movieId navigation argument and moves it in and out of a Bundle and a
 * SavedStateHandle. Every method uses the same "movieId" key, so toBundle feeds fromBundle and
 * toSavedStateHandle feeds fromSavedStateHandle. For example,
 * MovieDetailsFragmentArgs("42").toBundle() read back with fromBundle gives an equal object.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MovieDetailsFragmentArgs(
    val movieId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("movieId", this.movieId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["movieId"] = this.movieId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MovieDetailsFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(MovieDetailsFragmentArgs::class.java.classLoader)
            // A missing key and a key stored with a null value both throw
            // IllegalArgumentException, each with its own message; only a non-null string produces
            // an instance.
            if (bundle.containsKey("movieId")) {
                val movieId: String?
                movieId = bundle.getString("movieId")
                if (movieId == null) {
                    throw IllegalArgumentException("Argument \"movieId\" is marked as non-null but was passed a null value.")
                } else {
                    return MovieDetailsFragmentArgs(movieId)
                }
            } else {
                throw IllegalArgumentException("Required argument \"movieId\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MovieDetailsFragmentArgs {
            // Follows the same rules as fromBundle: the key must be present and its value
            // non-null, or IllegalArgumentException is thrown.
            if (savedStateHandle.contains("movieId")) {
                val movieId: String?
                movieId = savedStateHandle["movieId"]
                if (movieId == null) {
                    throw IllegalArgumentException("Argument \"movieId\" is marked as non-null but was passed a null value")
                } else {
                    return MovieDetailsFragmentArgs(movieId)
                }
            } else {
                throw IllegalArgumentException("Required argument \"movieId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
