/*
 * A second no-op binding callback that behaves exactly like EmptyBindingCallback.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding

internal object EmptyBindingCallbackAlt : Function1<ViewDataBinding, Unit> {
    override fun invoke(binding: ViewDataBinding) = Unit
}
