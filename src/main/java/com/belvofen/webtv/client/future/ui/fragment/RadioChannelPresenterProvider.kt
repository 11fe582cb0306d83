package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.databinding.ViewFutureRadioChannelBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * Presenter factory that ties items to the fragment's lifecycle and sends clicks on the item
 * to the fragment.
 */
internal class RadioChannelPresenterProvider(
  private val fragment: RadioCatalogFragment
) : () -> ItemPresenter {
  override operator fun invoke(): ItemPresenter {
    return RadioChannelBindingBuilder()
      .setLifecycleOwner(fragment as LifecycleOwner)
      .setOnItemViewClickListener(ViewFutureRadioChannelBinding::rootView) { _, channel, info ->
        fragment.playChannel(channel.id, info.itemPosition)
      }
      .build()
  }
}
