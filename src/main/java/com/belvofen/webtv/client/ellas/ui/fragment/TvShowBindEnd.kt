/*
 * No-op binding callback: receives a data binding and leaves it unchanged.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding

class TvShowBindEnd : Function1<ViewDataBinding, Unit> {
    override fun invoke(binding: ViewDataBinding) = Unit
}
