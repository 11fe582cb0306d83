package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * Forwards a long click to [function] with the bound item and consumes it.
 */
class DetailsOnLongClickListener(
    private val function: (binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        function.invoke(binding, value, itemInfo)
        // Returning true marks the long click as handled, so Android does not also deliver a
        // regular click afterwards.
        return true
    }

}
