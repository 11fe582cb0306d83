/*
 * Long-click listener that calls a stored function with the binding, value and ItemInfo fixed at
 * construction, ignoring the View and the result.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

private class ItemLongClickListener(
    private val function: (ViewDataBinding, Any?, ItemInfo) -> Any?,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        function.invoke(binding, value, itemInfo)
        // Consuming every long press keeps the view from also firing a click when the press ends.
        return true
    }
}
