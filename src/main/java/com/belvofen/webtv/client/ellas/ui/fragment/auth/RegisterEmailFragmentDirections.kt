/*
 * Gives the email registration screen one route, to support, using its own action id and no
 * arguments.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class RegisterEmailFragmentDirections private constructor() {
    companion object {
        fun registerToSupport(): NavDirections = ActionOnlyNavDirections(R.id.register_to_support)
    }
}
