/*
 * Turns a stored three-argument action into a long-click listener for one bound item, passing the
 * captured binding, item and info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EpisodeLongClickAction(
    private val action: (binding: ViewDataBinding, item: Any, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        action(binding, value, itemInfo)
        // Returning true consumes the long click, so no regular click follows it.
        return true
    }
}
