/*
 * Adapts a three-argument callback to a long-click listener, passing the binding, value and item
 * info captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EllasTrackSelectionDialogLongClickListener(
    private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo) : View.OnLongClickListener
{
    override fun onLongClick(view: View?): Boolean
    {
        action(binding, value, itemInfo)

        // Returning true tells Android the long press was handled, so no click follows on release.
        return true
    }
}
