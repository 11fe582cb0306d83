/*
 * Click listener that holds its callback directly, unlike the entry-based one, and calls it with
 * the captured binding, item and item info on every click.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class InvokeOnClickListener(
    private val callback: Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View?) {
        callback.invoke(binding, value, itemInfo)
    }
}
