/*
 * Carries one non-null account to the completed screen and converts it to and from a Bundle or a
 * SavedStateHandle under the key "account". Every conversion checks at run time whether Account
 * implements Parcelable or Serializable and throws UnsupportedOperationException when it
 * implements neither. The readers fromBundle and fromSavedStateHandle also throw
 * IllegalArgumentException when the key is absent or holds null. This means an instance can only
 * exist with a real account.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class AuthCompletedFragmentArgs(
  val account: com.belvofen.webtv.client.repository.account.Account
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The Parcelable check comes first, so a type implementing both interfaces is stored with
    // putParcelable; the key "account" must match the one fromBundle reads.
    if (Parcelable::class.java.isAssignableFrom(com.belvofen.webtv.client.repository.account.Account::class.java)) {
      result.putParcelable("account", this.account as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(com.belvofen.webtv.client.repository.account.Account::class.java)) {
      result.putSerializable("account", this.account as Serializable)
    } else {
      throw UnsupportedOperationException(com.belvofen.webtv.client.repository.account.Account::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle with the same order of type checks and the same key, but writes into a
   * SavedStateHandle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(com.belvofen.webtv.client.repository.account.Account::class.java)) {
      result.set("account", this.account as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(com.belvofen.webtv.client.repository.account.Account::class.java)) {
      result.set("account", this.account as Serializable)
    } else {
      throw UnsupportedOperationException(com.belvofen.webtv.client.repository.account.Account::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AuthCompletedFragmentArgs {
      // The class loader is set before reading so the stored Account can be unmarshalled with this
      // app's classes.
      bundle.classLoader = AuthCompletedFragmentArgs::class.java.classLoader
      val __account : com.belvofen.webtv.client.repository.account.Account?
      if (bundle.containsKey("account")) {
        if (Parcelable::class.java.isAssignableFrom(com.belvofen.webtv.client.repository.account.Account::class.java) ||
            Serializable::class.java.isAssignableFrom(com.belvofen.webtv.client.repository.account.Account::class.java)) {
          // Either type check allows a plain get whose result is cast to a nullable Account; a
          // stored value of another type fails this cast with ClassCastException.
          __account = bundle.get("account") as com.belvofen.webtv.client.repository.account.Account?
        } else {
          throw UnsupportedOperationException(com.belvofen.webtv.client.repository.account.Account::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null is rejected just like a missing key, which keeps the account
        // property non-null.
        if (__account == null) {
          throw IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue")
      }
      return AuthCompletedFragmentArgs(__account)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AuthCompletedFragmentArgs {
      val __account : com.belvofen.webtv.client.repository.account.Account?
      if (savedStateHandle.contains("account")) {
        if (Parcelable::class.java.isAssignableFrom(com.belvofen.webtv.client.repository.account.Account::class.java) ||
            Serializable::class.java.isAssignableFrom(com.belvofen.webtv.client.repository.account.Account::class.java)) {
          __account = savedStateHandle.get<com.belvofen.webtv.client.repository.account.Account?>("account")
        } else {
          throw UnsupportedOperationException(com.belvofen.webtv.client.repository.account.Account::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__account == null) {
          throw IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue")
      }
      return AuthCompletedFragmentArgs(__account)
    }
  }
}
