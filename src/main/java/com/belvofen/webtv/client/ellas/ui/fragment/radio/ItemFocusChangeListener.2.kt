/*
 * Focus listener that calls a stored function with the binding, value and ItemInfo fixed at
 * construction, plus the new focus state.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

private class ItemFocusChangeListener(
    private val function: (ViewDataBinding, Any?, ItemInfo, Boolean) -> Any?,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Runs on both gaining and losing focus, with hasFocus telling them apart; the function's
        // result is discarded.
        function.invoke(binding, value, itemInfo, hasFocus)
    }
}
