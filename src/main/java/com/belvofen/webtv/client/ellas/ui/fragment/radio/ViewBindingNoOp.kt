/*
 * Binding callback that does nothing with the binding it is given.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import androidx.databinding.ViewDataBinding

object ViewBindingNoOp : Function1<ViewDataBinding, Unit> {

    override fun invoke(t: ViewDataBinding) {
    }
}
