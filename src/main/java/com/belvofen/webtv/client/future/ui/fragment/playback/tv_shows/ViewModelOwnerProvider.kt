/*
 * Turns the producer's result into a ViewModelStoreOwner by cast, failing on null or on any other
 * type.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelOwnerProvider(private val ownerProducer: () -> Any?) :
  () -> ViewModelStoreOwner {

  override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
