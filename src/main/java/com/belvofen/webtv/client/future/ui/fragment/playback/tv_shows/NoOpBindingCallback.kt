/*
 * A binding callback with an empty body; calling it has no effect.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import androidx.databinding.ViewDataBinding

private object NoOpBindingCallback : (ViewDataBinding) -> Unit {

  override fun invoke(binding: ViewDataBinding) {
  }
}
