/*
 * Adapts a three-argument callback to a click listener: the binding, value and item info are
 * captured at construction and passed unchanged on each click, while the clicked view is ignored.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EllasTrackSelectionDialogClickListener(
    private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo) : View.OnClickListener
{
    override fun onClick(view: View?)
    {
        action(binding, value, itemInfo)
    }
}
