/*
 * Runs the function held in a map entry's value on click, passing it the binding, value and item
 * info captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EllasTrackSelectionDialogEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo) : View.OnClickListener
{
    override fun onClick(view: View?)
    {
        // The entry's key is never read, and its value must be a function, or this cast throws
        // when the click fires.
        @Suppress("UNCHECKED_CAST")
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(binding, value, itemInfo)
    }
}
