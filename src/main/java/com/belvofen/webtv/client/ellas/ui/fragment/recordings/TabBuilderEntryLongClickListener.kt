/*
 * Runs the function stored as a map entry's value on a long press, passing the binding, item value
 * and item info captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TabBuilderEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        // A non-function value fails this cast at the first long press.
        @Suppress("UNCHECKED_CAST")
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(binding, value, itemInfo)
        // Returning true consumes the long press, so Android does not also fire a click for the
        // same gesture.
        return true
    }
}
