/*
 * A bound-stage callback that ignores its binding, value and item info and has no effect.
 */
package com.belvofen.webtv.client.future.ui.dialog

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private object TrackSelectionDialogNoOpBindingBound : (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit {
        override fun invoke(binding: ViewDataBinding, value: Any, info: ItemPresenter.ItemInfo) = Unit
    }
