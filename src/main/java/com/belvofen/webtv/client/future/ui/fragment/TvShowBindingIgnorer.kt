/*
 * Callback taking a view binding that does nothing with it.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

private object TvShowBindingIgnorer : Function1<ViewDataBinding, Unit> {
    override fun invoke(binding: ViewDataBinding) = Unit
}
