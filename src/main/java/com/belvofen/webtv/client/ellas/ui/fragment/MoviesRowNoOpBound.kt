/*
 * Bound callback that ignores its binding, item and item info and returns Unit, for presenters
 * that need no extra work after binding.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import kotlin.jvm.functions.Function3

object MoviesRowNoOpBound : Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit> {

    override fun invoke(viewDataBinding: ViewDataBinding, item: Any, itemInfo: ItemPresenter.ItemInfo) =
        Unit
}
