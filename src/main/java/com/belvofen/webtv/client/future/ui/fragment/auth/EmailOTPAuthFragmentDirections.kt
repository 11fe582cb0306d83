/*
 * Builds the navigation requests that leave the email one-time-code screen. One request carries an
 * Account to the completed-auth destination, and the other two go to the error and support
 * destinations with no arguments. Callers take a NavDirections from the companion factories and
 * pass it to a NavController, which reads the action id and the argument Bundle.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.account.Account
import java.io.Serializable

class EmailOTPAuthFragmentDirections private constructor() {
  /**
   * As a data class, two instances holding equal accounts compare equal.
   */
  private data class ActionPasswordAuthToAuthCompleted(
    val account: Account,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_passwordAuth_to_authCompleted

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The type test runs on Account's class on every call, and Parcelable is checked before
        // Serializable. If Account implements neither, this call throws instead of returning a
        // Bundle.
        if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
          result.putParcelable("account", this.account as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
          result.putSerializable("account", this.account as Serializable)
        } else {
          throw UnsupportedOperationException(Account::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionPasswordAuthToAuthCompleted(account: Account): NavDirections =
        ActionPasswordAuthToAuthCompleted(account)

    fun actionEmailOTPAuthToAuthError(): NavDirections =
        ActionOnlyNavDirections(R.id.action_emailOTPAuth_to_authError)

    fun actionEmailOTPAuthToSupport(): NavDirections =
        ActionOnlyNavDirections(R.id.action_emailOTPAuth_to_support)
  }
}
