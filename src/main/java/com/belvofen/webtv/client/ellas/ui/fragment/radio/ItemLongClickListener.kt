/*
 * Long-click listener that passes the captured binding, value and item info to the stored action.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class ItemLongClickListener(
    val action: (ViewDataBinding, Any?, ItemInfo) -> Unit,
    val binding: ViewDataBinding,
    val value: Any?,
    val itemInfo: ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        action.invoke(binding, value, itemInfo)
        // Returning true marks the long click as consumed, so no ordinary click follows it.
        return true
    }
}
