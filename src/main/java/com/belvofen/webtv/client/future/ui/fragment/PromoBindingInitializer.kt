/*
 * Initializer that leaves the binding untouched, so invoking it does nothing.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

object PromoBindingInitializer : Function1<ViewDataBinding, Unit> {

    override fun invoke(binding: ViewDataBinding) {

    }
}
