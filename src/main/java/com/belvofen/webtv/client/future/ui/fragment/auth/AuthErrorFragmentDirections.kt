/*
 * Exposes the single navigation action from the auth-error screen to support; it carries no
 * arguments, and the private constructor leaves only the companion factory.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class AuthErrorFragmentDirections private constructor() {
  companion object {
    fun actionAuthErrorToSupport(): NavDirections = ActionOnlyNavDirections(R.id.action_authError_to_support)
  }
}
