/*
 * Wraps a callback as a focus listener, holding the binding, item and item info it was built with
 * and passing them plus the new focus flag on each focus change.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

private class PresenterBuilderFocusChangeListener(
    private val function: (ViewDataBinding, Any, ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, focused: Boolean) {
        function.invoke(binding, value, itemInfo, focused)
    }
}
