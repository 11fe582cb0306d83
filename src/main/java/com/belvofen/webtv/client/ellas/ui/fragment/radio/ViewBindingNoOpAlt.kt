/*
 * A second binding callback that ignores its binding and does nothing.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import androidx.databinding.ViewDataBinding

object ViewBindingNoOpAlt : Function1<ViewDataBinding, Unit> {

    override fun invoke(binding: ViewDataBinding) {
    }
}
