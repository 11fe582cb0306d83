/*
 * Holds the genreId and genreName a movie catalog screen receives through Navigation and converts
 * them to and from a Bundle or a SavedStateHandle under keys named after the properties. Neither
 * argument has a default, so each from method throws IllegalArgumentException when a key is
 * missing or holds null. Each to/from pair therefore round-trips any instance.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.movies

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class MoviesCatalogFragmentArgs(
  public val genreId: String,
  public val genreName: String,
) : NavArgs {
  @Suppress("CHECKRESULT")
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("genreId", this.genreId)
    result.putString("genreName", this.genreName)
    return result
  }

  @Suppress("CHECKRESULT")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["genreId"] = this.genreId
    result["genreName"] = this.genreName
    return result
  }

  public companion object {
    @JvmStatic
    @JvmName("fromBundle")
    public fun fromBundle(bundle: Bundle): MoviesCatalogFragmentArgs {
      // The class loader is set before any read, so values unparcelled from this bundle resolve
      // against the app's classes.
      bundle.setClassLoader(MoviesCatalogFragmentArgs::class.java.classLoader)
      val __genreId : String?
      if (bundle.containsKey("genreId")) {
        // getString returns null for a stored null or a non-String value, and requireNotNull turns
        // both into an IllegalArgumentException.
        __genreId = bundle.getString("genreId")
        requireNotNull(__genreId) {
          "Argument \"genreId\" is marked as non-null but was passed a null value."
        }
      } else {
        throw IllegalArgumentException("Required argument \"genreId\" is missing and does not have an android:defaultValue")
      }
      // genreName is checked only after genreId, so when both keys are absent the error names
      // genreId.
      val __genreName : String?
      if (bundle.containsKey("genreName")) {
        __genreName = bundle.getString("genreName")
        requireNotNull(__genreName) {
          "Argument \"genreName\" is marked as non-null but was passed a null value."
        }
      } else {
        throw IllegalArgumentException("Required argument \"genreName\" is missing and does not have an android:defaultValue")
      }
      return MoviesCatalogFragmentArgs(__genreId, __genreName)
    }

    @JvmStatic
    @JvmName("fromSavedStateHandle")
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        MoviesCatalogFragmentArgs {
      // These are the same checks as fromBundle, but they throw IllegalArgumentException directly
      // instead of through requireNotNull, so callers see one exception type from either path.
      val __genreId : String?
      if (savedStateHandle.contains("genreId")) {
        __genreId = savedStateHandle["genreId"]
        if (__genreId == null) {
          throw IllegalArgumentException("Argument \"genreId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"genreId\" is missing and does not have an android:defaultValue")
      }
      val __genreName : String?
      if (savedStateHandle.contains("genreName")) {
        __genreName = savedStateHandle["genreName"]
        if (__genreName == null) {
          throw IllegalArgumentException("Argument \"genreName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"genreName\" is missing and does not have an android:defaultValue")
      }
      return MoviesCatalogFragmentArgs(__genreId, __genreName)
    }
  }
}
