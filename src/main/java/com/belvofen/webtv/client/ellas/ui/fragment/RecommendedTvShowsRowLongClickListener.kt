/*
 * Long-click listener that runs a stored action with the binding, value and item info fixed at
 * construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RecommendedTvShowsRowLongClickListener(
    private val action: (binding: ViewDataBinding, value: Any, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        action.invoke(binding, value, itemInfo)
        // Returning true reports the long click as handled, so no click follows it.
        return true
    }
}
