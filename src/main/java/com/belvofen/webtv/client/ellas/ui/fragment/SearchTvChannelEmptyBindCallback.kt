/*
 * Singleton one-argument callback that accepts a binding and does nothing with it.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding

import kotlin.jvm.internal.Lambda

object SearchTvChannelEmptyBindCallback : Lambda<Unit>(1),
    Function1<ViewDataBinding, Unit> {
  // Default no-op binding callback
  override fun invoke(binding: ViewDataBinding) {
  }
}
