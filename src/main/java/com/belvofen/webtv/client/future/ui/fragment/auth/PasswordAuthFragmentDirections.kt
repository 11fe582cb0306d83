/*
 * Builds the navigation requests that leave the password screen: one action carries an Account to
 * the completed-auth destination, and one goes to the support destination with no arguments.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.account.Account
import java.io.Serializable

class PasswordAuthFragmentDirections private constructor() {
  private data class ActionPasswordAuthToAuthCompleted(
    val account: Account,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_passwordAuth_to_authCompleted

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Account is stored under the key "account", checked first as Parcelable and then as
        // Serializable. If it is neither, an UnsupportedOperationException is thrown, so the
        // failure appears only when navigation asks for the Bundle.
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

    /**
     * ActionOnlyNavDirections carries only the action id and an empty argument Bundle.
     */
    fun actionPasswordAuthToSupport(): NavDirections =
        ActionOnlyNavDirections(R.id.action_passwordAuth_to_support)
  }
}
