/*
 * On each call, creates a new Subscription presenter that uses the fragment's view lifecycle owner
 * and runs ManageSubscriptionAction when the manageSubscription view is clicked.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.ViewFutureSubscriptionBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class SubscriptionPresenterLambda(private val fragment: MyAccountFragment): () -> ItemPresenter {
    override fun invoke(): ItemPresenter = SubscriptionPresenterBuilder().apply {
        setLifecycleOwner(fragment.viewLifecycleOwner)
        setOnItemViewClickListener(ViewFutureSubscriptionBinding::manageSubscription, ManageSubscriptionAction(fragment))
    }.build()
}
