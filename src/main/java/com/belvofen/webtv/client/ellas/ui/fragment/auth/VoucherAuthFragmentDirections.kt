/*
 * Gives the voucher sign-in screen one route, to support, as an action that carries no arguments.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class VoucherAuthFragmentDirections private constructor() {
    companion object {
        fun authToSupport(): NavDirections = ActionOnlyNavDirections(R.id.auth_to_support)
    }
}
