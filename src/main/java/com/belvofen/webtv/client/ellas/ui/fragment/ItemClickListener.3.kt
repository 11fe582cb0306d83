/*
 * Forwards a view click to a typed callback, together with the binding, value and item info
 * captured when the listener was created.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class ItemClickListener(
    private val callback: (binding: ViewDataBinding, value: Any?, info: ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The clicked view is never passed on.
        callback(binding, value, itemInfo)
    }
}
