/*
 * No-op setup callback that leaves the given binding untouched.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import androidx.databinding.ViewDataBinding

object EmptyBindingInit : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) = Unit
}
