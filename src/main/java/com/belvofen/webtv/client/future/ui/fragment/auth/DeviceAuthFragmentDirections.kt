/*
 * Builds the navigation action from the device auth screen to the completed screen, with the
 * account as its single argument. The outer class cannot be instantiated and the action class is
 * private, so callers obtain the action only through actionDeviceAuthToAuthCompleted.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import java.io.Serializable

class DeviceAuthFragmentDirections private constructor() {
  private data class ActionDeviceAuthToAuthCompleted(
    val account: com.belvofen.webtv.client.repository.account.Account
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_deviceAuth_to_authCompleted

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Writes the account under the key "account" using the same Parcelable-first order that
        // AuthCompletedFragmentArgs.fromBundle reads back.
        if (Parcelable::class.java.isAssignableFrom(com.belvofen.webtv.client.repository.account.Account::class.java)) {
          result.putParcelable("account", this.account as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(com.belvofen.webtv.client.repository.account.Account::class.java)) {
          result.putSerializable("account", this.account as Serializable)
        } else {
          throw UnsupportedOperationException(com.belvofen.webtv.client.repository.account.Account::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * Returns the private action type as plain NavDirections.
     */
    fun actionDeviceAuthToAuthCompleted(account: com.belvofen.webtv.client.repository.account.Account):
        NavDirections = ActionDeviceAuthToAuthCompleted(account)
  }
}
