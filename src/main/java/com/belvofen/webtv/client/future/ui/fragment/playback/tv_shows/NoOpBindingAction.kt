/*
 * A binding action that ignores its binding and does nothing.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import androidx.databinding.ViewDataBinding

private object NoOpBindingAction : (ViewDataBinding) -> Unit {

  override fun invoke(binding: ViewDataBinding) {
  }
}
