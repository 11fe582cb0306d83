/*
 * A one-argument callback that ignores the binding passed to it and has no effect.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding

internal object TvChannelEmptyCallback: Function1<ViewDataBinding, Unit> {

    override fun invoke(binding: ViewDataBinding) = Unit

}
