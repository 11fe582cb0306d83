package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding

import kotlin.jvm.internal.Lambda

/**
 * A separate singleton from SearchTvChannelEmptyBindCallback with the same
 * no-op behaviour.
 */
object SearchTvChannelEmptyUnbindCallback : Lambda<Unit>(1),
    Function1<ViewDataBinding, Unit> {
  // Default no-op binding callback
  override fun invoke(binding: ViewDataBinding) {
  }
}
