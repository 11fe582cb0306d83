/*
 * Focus listener that hands the captured binding, value and ItemInfo to a stored function, adding
 * the new focus flag, on every focus gain and loss.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class EpisodeFocusListener(
    private val function: (ViewDataBinding, Any?, ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        return function(binding, value, itemInfo, hasFocus)
    }
}
