/*
 * Builds the navigation action from the account screen to subscription details: the companion
 * factory wraps a subscription id in a NavDirections that carries the action id and an argument
 * bundle.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
class MyAccountFragmentDirections private constructor() {
  private data class ActionMyAccountToSubscriptionDetails(
    val subscriptionId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_my_account_to_subscriptionDetails

    override fun getArguments(): Bundle {
        // Each call builds a new Bundle, so callers never share one.
        val result = Bundle()
        result.putString("subscriptionId", this.subscriptionId)
        return result
      }
  }

  companion object {
    fun actionMyAccountToSubscriptionDetails(subscriptionId: String): NavDirections =
        ActionMyAccountToSubscriptionDetails(subscriptionId)
  }
}
