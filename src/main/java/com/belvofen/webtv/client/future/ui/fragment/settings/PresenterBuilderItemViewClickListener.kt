/*
 * Click listener that calls a map entry's value as a three-argument function with the stored
 * binding, item and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

private class PresenterBuilderItemViewClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemInfo
) : View.OnClickListener {
    /**
     * A value that is not such a function fails this cast only when clicked.
     */
    override fun onClick(view: View?) {
        (entry.value as Function3<ViewDataBinding, Any, ItemInfo, Unit>)
            .invoke(binding, value, itemInfo)
    }
}
