/*
 * Forwards each focus change to the stored callback with the captured binding, value and item
 * info. The hasFocus flag tells the callback whether focus was gained or lost.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RelatedRowFocusListener(
    private val function: (ViewDataBinding, Any, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        function(binding, value, itemInfo, hasFocus)
    }
}
