/*
 * Init callback that does nothing with the binding it receives.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

private object TvShowBindingInit : Function1<ViewDataBinding, Unit> {
    override fun invoke(binding: ViewDataBinding) {}
}
