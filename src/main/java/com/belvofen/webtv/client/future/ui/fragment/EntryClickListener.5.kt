package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * The entry's value is cast to the action type only when a click happens. A value of any other
 * type fails at that moment.
 */
private class EntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    // The entry's value holds the click action registered for a view of the binding
    override fun onClick(view: View) = (entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>)(
        binding, value, itemInfo
    )
}
