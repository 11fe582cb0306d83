/*
 * Click action for a subscription row on the account screen that navigates to that subscription's
 * details, passing its id as the navigation argument.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.databinding.ViewEllasMyAccountSubscriptionBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class SubscriptionItemClickAction(
  private val fragment: MyAccountFragment
) : (ViewEllasMyAccountSubscriptionBinding, Subscription, ItemInfo) -> Unit {
  /**
   * The binding and item info are not used; only the subscription id reaches the navigation
   * action.
   */
  override fun invoke(binding: ViewEllasMyAccountSubscriptionBinding, subscription: Subscription, info: ItemInfo) {
    // findNavController throws unless the fragment is hosted in a navigation host, so the click
    // must arrive while the fragment is attached there.
    fragment.findNavController()
      .navigateSafe(MyAccountFragmentDirections.actionMyAccountToSubscriptionDetails(subscription.id))
  }
}
