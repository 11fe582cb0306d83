/*
 * A binding callback that does nothing with the binding it receives.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.databinding.ViewDataBinding

internal object BindingSetup : Function1<ViewDataBinding, Unit> {

    override fun invoke(binding: ViewDataBinding) {
    }
}
