/*
 * A one-argument binding callback that does nothing with the binding it receives.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding

internal object TvChannelEmptyBindingCallback: Function1<ViewDataBinding, Unit> {

    override fun invoke(binding: ViewDataBinding) = Unit
}
