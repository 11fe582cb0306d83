/*
 * Turns an item callback into a View.OnLongClickListener that forwards the captured binding, value
 * and item info when the view is long-pressed.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class ItemLongClickListener(
        private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    /**
     * Returning true consumes the long click, so no regular click follows it.
     */
    override fun onLongClick(view: View) = true.apply { action(binding, value, itemInfo) }
}
