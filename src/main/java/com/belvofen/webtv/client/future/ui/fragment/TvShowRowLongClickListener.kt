/*
 * Long-click listener that forwards each long press to the stored function with the captured
 * binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class TvShowRowLongClickListener(
    val function: (ViewDataBinding, Any, ItemInfo) -> Unit,
    val binding: ViewDataBinding,
    val value: Any,
    val itemInfo: ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        function.invoke(binding, value, itemInfo)
        // Reports the long click as consumed, so the view's regular click does not also fire.
        return true
    }

}
