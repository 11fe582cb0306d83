/*
 * Runs the function held in a map entry's value on long click, passing it the binding, value and
 * item info captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EllasTrackSelectionDialogEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo) : View.OnLongClickListener
{
    override fun onLongClick(view: View?): Boolean
    {
        // The entry's value must be a function, or this cast throws when the long click fires.
        @Suppress("UNCHECKED_CAST")
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(binding, value, itemInfo)

        // Returning true tells Android the long press was handled, so no click follows on release.
        return true
    }
}
