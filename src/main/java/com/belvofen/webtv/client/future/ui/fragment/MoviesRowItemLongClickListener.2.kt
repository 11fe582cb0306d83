/*
 * Forwards a long click to a function given directly, with the binding, value and item info fixed
 * at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MoviesRowItemLongClickListener(
    private val function: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit, private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        function(binding, value, itemInfo)
        // Always reports the long click as handled, whatever the function did.
        return true
    }
}
