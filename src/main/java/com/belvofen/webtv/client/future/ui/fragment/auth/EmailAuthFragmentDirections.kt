/*
 * Builds the navigation requests that lead out of the email sign-in step. Callers must use the
 * companion factories, because the class constructor and the argument-carrying data class are
 * private. The code step receives token, email and time in a Bundle, while the error and support
 * actions carry no arguments.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class EmailAuthFragmentDirections private constructor() {
  private data class ActionEmailAuthToEmailOTPAuth(
    val token: String,
    val email: String,
    val time: Long
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_emailAuth_to_emailOTPAuth

    /**
     * A new Bundle is built on each call, and the destination must read these exact key names.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("token", this.token)
        result.putString("email", this.email)
        result.putLong("time", this.time)
        return result
      }
  }

  companion object {
    fun actionEmailAuthToEmailOTPAuth(
      token: String,
      email: String,
      time: Long
    ): NavDirections = ActionEmailAuthToEmailOTPAuth(token, email, time)

    fun actionEmailAuthToAuthError(): NavDirections =
        ActionOnlyNavDirections(R.id.action_emailAuth_to_authError)

    fun actionEmailAuthToSupport(): NavDirections =
        ActionOnlyNavDirections(R.id.action_emailAuth_to_support)
  }
}
