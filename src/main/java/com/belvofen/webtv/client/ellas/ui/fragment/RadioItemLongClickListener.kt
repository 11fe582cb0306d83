/*
 * Long-click listener that calls the stored action with the captured binding, value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class RadioItemLongClickListener(
    private val action: (ViewDataBinding, Any?, ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        action(binding, value, itemInfo)
        // Returning true consumes the long press, so Android dispatches no click.
        return true
    }
}
