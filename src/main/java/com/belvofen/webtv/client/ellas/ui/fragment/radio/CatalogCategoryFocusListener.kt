/*
 * Focus listener that forwards each focus change to a four-argument callback with the captured
 * binding, item value and ItemInfo. One callback handles both gaining and losing focus.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class CatalogCategoryFocusListener(
    private val function: Function4<ViewDataBinding, Any, ItemPresenter.ItemInfo, Boolean, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // hasFocus is true when the view gains focus and false when it loses it.
        function(binding, value, itemInfo, hasFocus)
    }
}
