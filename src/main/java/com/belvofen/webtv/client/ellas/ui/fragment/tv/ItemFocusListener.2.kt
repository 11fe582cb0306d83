/*
 * Focus listener that runs a given action with a captured binding, item and item info each time
 * the view gains or loses focus.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class ItemFocusListener(
    private val action: (binding: ViewDataBinding, item: Any?, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // One action handles both directions, telling them apart by hasFocus.
        action(binding, value, itemInfo, hasFocus)
    }
}
