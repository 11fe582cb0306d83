/*
 * Turns a stored three-argument action into a click listener for one bound item.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EpisodeClickAction(
    private val action: (binding: ViewDataBinding, item: Any, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The clicked view is ignored; the binding, item and info captured at construction are
        // passed instead.
        action(binding, value, itemInfo)
    }
}
