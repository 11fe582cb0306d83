/*
 * Click listener built from a map entry that pairs a view with its action; on click it runs the
 * entry's action with the captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class PromoEntryClickAction(
    private val entry: Map.Entry<View, Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The entry's key view is never read here; only its value is invoked.
        entry.value.invoke(binding, value, itemInfo)
    }
}
