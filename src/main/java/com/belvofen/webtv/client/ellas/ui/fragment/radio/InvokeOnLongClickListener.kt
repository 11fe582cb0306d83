/*
 * Long-click listener that calls a callback it holds directly, passing the captured binding, item
 * and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class InvokeOnLongClickListener(
    private val callback: Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        callback.invoke(binding, value, itemInfo)
        // True marks the long click as consumed, so Android does not go on to deliver an ordinary
        // click.
        return true
    }
}
