/*
 * Click listener that passes the binding, item value and item info captured at construction to the
 * given function on every click, ignoring the clicked view.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.view.View
import androidx.viewbinding.ViewBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ViewBindingClickListener(
    private val function: Function3<ViewBinding, Any?, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    override fun onClick(view: View) {
        function.invoke(binding, value, itemInfo)
    }
}
