/*
 * Supplies argument-free navigation actions from the auth screen to each sign-in method (password,
 * voucher, device, email), to e-mail registration and to support. Every factory wraps its action
 * id in ActionOnlyNavDirections, so the destination gets an empty argument bundle and must not
 * require arguments.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class AuthFragmentDirections private constructor() {
  companion object {
    fun actionAuthToPasswordAuth(): NavDirections = ActionOnlyNavDirections(R.id.action_auth_to_passwordAuth)

    fun actionAuthToVoucherAuth(): NavDirections = ActionOnlyNavDirections(R.id.action_auth_to_voucherAuth)

    fun actionAuthToDeviceAuth(): NavDirections = ActionOnlyNavDirections(R.id.action_auth_to_deviceAuth)

    fun actionAuthToEmailAuth(): NavDirections = ActionOnlyNavDirections(R.id.action_auth_to_emailAuth)

    fun actionAuthToRegisterEmail(): NavDirections = ActionOnlyNavDirections(R.id.action_auth_to_registerEmail)

    fun actionAuthToSupport(): NavDirections = ActionOnlyNavDirections(R.id.action_auth_to_support)
  }
}
