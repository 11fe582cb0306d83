/*
 * Long-click listener that calls the supplied action with the captured binding, value and info.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class ItemLongClickListener(
    private val action: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val info: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        action(binding, value, info)
        // Returning true consumes the long click, so no ordinary click follows when the press
        // ends.
        return true
    }
}
