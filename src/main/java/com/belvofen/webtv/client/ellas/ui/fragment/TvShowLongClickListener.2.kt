/*
 * Long-click listener that calls a three-argument callback with the binding, value and item info
 * captured when it was built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowLongClickListener(
    private val function: Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        function.invoke(binding, value, itemInfo)
        // True consumes the long press, so no ordinary click follows it.
        return true
    }
}
