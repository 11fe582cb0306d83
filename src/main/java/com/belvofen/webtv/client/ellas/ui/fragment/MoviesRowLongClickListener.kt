/*
 * Long-click listener that runs a stored action with the binding, value and item info captured at
 * construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class MoviesRowLongClickListener(
    private val action: (binding: ViewDataBinding, value: Any, itemInfo: ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemInfo,
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        action(binding, value, itemInfo)
        // Returning true consumes the long click, so the view reports no click on release.
        return true
    }
}
