/*
 * Routes a subscription item's action to the owning account fragment, so the item callback hands
 * the chosen subscription to manageSubscription.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.databinding.ViewFutureSubscriptionBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class ManageSubscriptionAction(private val fragment: MyAccountFragment) : Function3<ViewFutureSubscriptionBinding, Subscription, ItemPresenter.ItemInfo, Unit> {
    /**
     * The binding and item info are unused, and only the subscription is passed on.
     */
    override fun invoke(binding: ViewFutureSubscriptionBinding, subscription: Subscription, itemInfo: ItemPresenter.ItemInfo) =
        fragment.manageSubscription(subscription)
}
