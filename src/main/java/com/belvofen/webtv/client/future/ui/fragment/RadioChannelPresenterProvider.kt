package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * Presenter factory that ties items to the fragment's lifecycle and sends clicks on
 * RadioChannelProperty to the fragment.
 */
internal class RadioChannelPresenterProvider(
  private val fragment: RadioCatalogFragment
) : () -> ItemPresenter {
  override operator fun invoke(): ItemPresenter {
    return ItemPresenter.DataBindingBuilder<RadioChannelBuilder> {
      RadioChannelBuilder(it)
    }
      .setLifecycleOwner(fragment as LifecycleOwner)
      .setOnItemViewClickListener(RadioChannelProperty, RadioChannelClickListener(fragment))
      .build()
  }
}
