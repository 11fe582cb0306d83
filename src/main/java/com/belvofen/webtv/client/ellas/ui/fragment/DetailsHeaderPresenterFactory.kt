/*
 * Builds a presenter from a fresh SubscriptionDetailsHeaderBuilder each time it is invoked.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal object DetailsHeaderPresenterFactory : () -> ItemPresenter {
  override fun invoke(): ItemPresenter = SubscriptionDetailsHeaderBuilder().build()
}
