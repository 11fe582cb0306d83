/*
 * Carries a show list's id, display name and sort type between navigation destinations, through a
 * Bundle or a SavedStateHandle. The two strings are handled like plain required arguments.
 * sortType is stored as a Parcelable or a Serializable, and the branch is picked by reflection on
 * the TvShowSortType class, not on the instance. So every value takes the same branch, and if the
 * class is neither kind, every conversion in both directions throws UnsupportedOperationException.
 * All three arguments are required: a missing key or a null value makes the readers throw
 * IllegalArgumentException.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.belvofen.webtv.client.ellas.model.TvShowSortType
import java.io.Serializable

data class TvShowListFragmentArgs(
  val id: String,
  val name: String,
  val sortType: TvShowSortType
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("id", this.id)
    result.putString("name", this.name)
    // Parcelable is tested first, so a type implementing both interfaces is stored as a
    // Parcelable. Every Kotlin enum extends java.lang.Enum, which is Serializable. An enum that
    // does not also implement Parcelable therefore takes the putSerializable branch.
    if (Parcelable::class.java.isAssignableFrom(TvShowSortType::class.java)) {
      result.putParcelable("sortType", this.sortType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TvShowSortType::class.java)) {
      result.putSerializable("sortType", this.sortType as Serializable)
    } else {
      throw UnsupportedOperationException(TvShowSortType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("id", this.id)
    result.set("name", this.name)
    if (Parcelable::class.java.isAssignableFrom(TvShowSortType::class.java)) {
      // Mirrors the branch order of toBundle, so both containers hold sortType as the same kind of
      // value.
      result.set("sortType", this.sortType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TvShowSortType::class.java)) {
      result.set("sortType", this.sortType as Serializable)
    } else {
      throw UnsupportedOperationException(TvShowSortType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TvShowListFragmentArgs {
      bundle.setClassLoader(TvShowListFragmentArgs::class.java.classLoader)
      val __id : String?
      if (bundle.containsKey("id")) {
        __id = bundle.getString("id")
        if (__id == null) {
          throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
      }
      val __name : String?
      if (bundle.containsKey("name")) {
        __name = bundle.getString("name")
        if (__name == null) {
          throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
      }
      val __sortType : TvShowSortType?
      if (bundle.containsKey("sortType")) {
        // On read, the order does not matter: either interface lets the stored object be fetched
        // and cast.
        if (Parcelable::class.java.isAssignableFrom(TvShowSortType::class.java) ||
            Serializable::class.java.isAssignableFrom(TvShowSortType::class.java)) {
          // Bundle.get returns the object however it was stored. If a value of some other type
          // sits under "sortType", this cast throws ClassCastException instead of reaching the
          // null check below.
          __sortType = bundle.get("sortType") as TvShowSortType?
        } else {
          throw UnsupportedOperationException(TvShowSortType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Only a stored null reaches this check, because the cast above lets null through as
        // TvShowSortType?.
        if (__sortType == null) {
          throw IllegalArgumentException("Argument \"sortType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sortType\" is missing and does not have an android:defaultValue")
      }
      // The checks run in order id, name, sortType, so the first missing or null argument is the
      // one reported.
      return TvShowListFragmentArgs(__id, __name, __sortType)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TvShowListFragmentArgs {
      val __id : String?
      if (savedStateHandle.contains("id")) {
        __id = savedStateHandle["id"]
        if (__id == null) {
          throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
      }
      val __name : String?
      if (savedStateHandle.contains("name")) {
        __name = savedStateHandle["name"]
        if (__name == null) {
          throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
      }
      val __sortType : TvShowSortType?
      if (savedStateHandle.contains("sortType")) {
        if (Parcelable::class.java.isAssignableFrom(TvShowSortType::class.java) ||
            Serializable::class.java.isAssignableFrom(TvShowSortType::class.java)) {
          // The typed read takes whatever object the handle holds under "sortType". Nothing is
          // converted between the Parcelable and Serializable forms.
          __sortType = savedStateHandle["sortType"]
        } else {
          throw UnsupportedOperationException(TvShowSortType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__sortType == null) {
          throw IllegalArgumentException("Argument \"sortType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sortType\" is missing and does not have an android:defaultValue")
      }
      return TvShowListFragmentArgs(__id, __name, __sortType)
    }
  }
}
