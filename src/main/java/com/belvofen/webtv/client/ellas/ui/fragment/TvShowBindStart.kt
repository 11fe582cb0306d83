/*
 * No-op binding callback that ignores its data binding and returns Unit.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding

class TvShowBindStart : Function1<ViewDataBinding, Unit> {
    override fun invoke(binding: ViewDataBinding) = Unit
}
