/*
 * No-op binding action: invoking it on any binding does nothing.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

private object EmptyBindingAction : Function1<ViewDataBinding, Unit> {
    override fun invoke(binding: ViewDataBinding) {}
}
