/*
 * A callback taking a binding, a non-null value and item info that does nothing, for use where
 * such a handler is required.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private object EllasTrackSelectionDialogNoOpBindingBound : Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>
{

    override fun invoke(binding: ViewDataBinding, value: Any, itemInfo: ItemPresenter.ItemInfo) {}

}
