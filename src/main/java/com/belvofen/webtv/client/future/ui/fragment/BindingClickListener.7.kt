/*
 * Click listener that forwards each click to a stored action, passing the binding, value and item
 * info captured at construction; the clicked view itself is ignored.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class BindingClickListener<T : Any?>(
        private val action: (ViewDataBinding, T?, ItemPresenter.ItemInfo) -> Unit,
        private val binding: ViewDataBinding,
        private val value: T?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(v: View?) {
        action.invoke(binding, value, itemInfo)
    }
}
