/*
 * Builds argument-free navigation actions for each sign-in route the first auth screen offers,
 * plus support. Each call returns a new ActionOnlyNavDirections that holds only an action id. The
 * private constructor means the class is used only through its companion.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class AuthFragmentDirections private constructor() {
    companion object {
        fun authToPasswordAuth(): NavDirections = ActionOnlyNavDirections(R.id.auth_to_password_auth)

        fun authToVoucherAuth(): NavDirections = ActionOnlyNavDirections(R.id.auth_to_voucher_auth)

        fun authToDeviceAuth(): NavDirections = ActionOnlyNavDirections(R.id.auth_to_device_auth)

        fun authToEmailOtpAuth(): NavDirections = ActionOnlyNavDirections(R.id.auth_to_email_otp_auth)

        fun authToRegisterEmail(): NavDirections = ActionOnlyNavDirections(R.id.auth_to_register_email)

        fun authToSupport(): NavDirections = ActionOnlyNavDirections(R.id.auth_to_support)
    }
}
