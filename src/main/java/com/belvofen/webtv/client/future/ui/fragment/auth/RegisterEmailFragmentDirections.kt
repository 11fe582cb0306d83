/*
 * Provides one navigation action out of the email registration screen: a factory that wraps an
 * Account into a request toward the completed-auth destination.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.account.Account
import java.io.Serializable

class RegisterEmailFragmentDirections private constructor() {
  private data class ActionRegisterEmailToAuthCompleted(
    val account: Account,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_registerEmail_to_authCompleted

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The Account goes under the key "account", as a Parcelable when its class implements that
        // interface and otherwise as a Serializable. Any other type throws when the Bundle is
        // requested.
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
    fun actionRegisterEmailToAuthCompleted(account: Account): NavDirections =
        ActionRegisterEmailToAuthCompleted(account)
  }
}
