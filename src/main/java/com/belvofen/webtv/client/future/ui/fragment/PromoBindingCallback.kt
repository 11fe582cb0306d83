/*
 * Binding callback that ignores its binding, so invoking it has no effect.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

object PromoBindingCallback : Function1<ViewDataBinding, Unit> {

    override fun invoke(binding: ViewDataBinding) {

    }
}
