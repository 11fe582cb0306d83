/*
 * Adapts a three-argument callback into a View click listener, replaying the binding, value and
 * item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemClickListener(
    private val listener: Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo?, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The clicked view is ignored.
        listener.invoke(binding, value, itemInfo)
    }
}
