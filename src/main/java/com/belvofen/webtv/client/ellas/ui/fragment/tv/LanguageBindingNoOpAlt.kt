/*
 * Binding callback that leaves the given binding untouched, behaving the same as
 * LanguageBindingNoOp.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.databinding.ViewDataBinding

internal object LanguageBindingNoOpAlt : Function1<ViewDataBinding, Unit> {
    override fun invoke(binding: ViewDataBinding) = Unit
}
