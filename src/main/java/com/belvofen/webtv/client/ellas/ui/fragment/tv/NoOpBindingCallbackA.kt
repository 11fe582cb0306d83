/*
 * Binding callback that ignores its argument, for places that require a callback of this shape.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.databinding.ViewDataBinding

private object NoOpBindingCallbackA : (@JvmSuppressWildcards ViewDataBinding) -> Unit {
    override fun invoke(holder: ViewDataBinding) {}
}
