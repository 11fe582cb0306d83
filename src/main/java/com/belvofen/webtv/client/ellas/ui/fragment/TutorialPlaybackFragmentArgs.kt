/*
 * Holds the two navigation arguments for a tutorial playback screen, a string id and a Tutorials
 * value, and converts them to and from a Bundle or a SavedStateHandle. The writing methods store
 * both values under the keys "tutorialId" and "tutorials", and the reading methods look up the
 * same keys, so the key names must match in both directions. Tutorials is stored as a Parcelable
 * if its class implements that, otherwise as a Serializable, and otherwise an
 * UnsupportedOperationException is thrown. Reading throws IllegalArgumentException when either key
 * is missing or holds null.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorials
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class TutorialPlaybackFragmentArgs(
    val tutorialId: String,
    val tutorials: Tutorials
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("tutorialId", this.tutorialId)
        // The check looks at the Tutorials class, not at the instance, so every call takes the
        // same branch; if the class is both Parcelable and Serializable, Parcelable wins.
        if (Parcelable::class.java.isAssignableFrom(Tutorials::class.java)) {
            result.putParcelable("tutorials", this.tutorials as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Tutorials::class.java)) {
            result.putSerializable("tutorials", this.tutorials as Serializable)
        } else {
            throw UnsupportedOperationException(Tutorials::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    /**
     * Mirrors toBundle with the same keys and the same type rule, so fromSavedStateHandle can read
     * the result back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["tutorialId"] = this.tutorialId
        if (Parcelable::class.java.isAssignableFrom(Tutorials::class.java)) {
            result["tutorials"] = this.tutorials as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(Tutorials::class.java)) {
            result["tutorials"] = this.tutorials as Serializable
        } else {
            throw UnsupportedOperationException(Tutorials::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TutorialPlaybackFragmentArgs {
            // The bundle needs this class loader to rebuild the app's own Tutorials class when it
            // unparcels the stored value.
            bundle.classLoader = TutorialPlaybackFragmentArgs::class.java.classLoader
            val tutorialId: String?
            val tutorials: Tutorials?
            if (bundle.containsKey("tutorialId")) {
                tutorialId = bundle.getString("tutorialId")
                // A key that is present but holds null is reported with a different message than a
                // missing key, but both cases throw.
                if (tutorialId == null) {
                    throw IllegalArgumentException("Argument \"tutorialId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tutorialId\" is missing and does not have an android:defaultValue")
            }

            if (bundle.containsKey("tutorials")) {
                // The type check runs only when the key exists; a missing key falls through to the
                // exception in the else branch.
                if (!Parcelable::class.java.isAssignableFrom(Tutorials::class.java) && !Serializable::class.java.isAssignableFrom(
                        Tutorials::class.java)
                ) {
                    throw UnsupportedOperationException(Tutorials::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // Bundle.get returns whichever form toBundle stored, Parcelable or Serializable. A
                // value of another type under this key makes the cast throw ClassCastException
                // rather than IllegalArgumentException.
                tutorials = bundle.get("tutorials") as Tutorials?
                if (tutorials == null) {
                    throw IllegalArgumentException("Argument \"tutorials\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tutorials\" is missing and does not have an android:defaultValue")
            }

            return TutorialPlaybackFragmentArgs(tutorialId, tutorials)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TutorialPlaybackFragmentArgs {
            val tutorials: Tutorials?
            val tutorialId: String?
            if (savedStateHandle.contains("tutorialId")) {
                // No class-loader step is needed here, because the handle holds the stored objects
                // directly. A non-String value under this key makes the cast throw.
                tutorialId = savedStateHandle["tutorialId"] as String?
                if (tutorialId == null) {
                    throw IllegalArgumentException("Argument \"tutorialId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tutorialId\" is missing and does not have an android:defaultValue")
            }

            if (savedStateHandle.contains("tutorials")) {
                if (!Parcelable::class.java.isAssignableFrom(Tutorials::class.java) && !Serializable::class.java.isAssignableFrom(
                        Tutorials::class.java)
                ) {
                    throw UnsupportedOperationException(Tutorials::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                tutorials = savedStateHandle["tutorials"] as Tutorials?
                if (tutorials == null) {
                    throw IllegalArgumentException("Argument \"tutorials\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tutorials\" is missing and does not have an android:defaultValue")
            }

            return TutorialPlaybackFragmentArgs(tutorialId, tutorials)
        }
    }
}
