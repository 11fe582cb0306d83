/*
 * Detach callback that leaves the binding it receives untouched.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

private object TvShowBindingDetach : Function1<ViewDataBinding, Unit> {
    override fun invoke(binding: ViewDataBinding) {}
}
