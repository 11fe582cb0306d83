/*
 * Turns a three-argument callback into a long-press listener that uses the binding, value and item
 * info captured when it was built.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class SeasonsRowLongClickListener(
    val function: Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>,
    val binding: ViewDataBinding,
    val value: Any?,
    val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        function.invoke(binding, value, itemInfo)
        // Returning true consumes the long press.
        return true
    }
}
