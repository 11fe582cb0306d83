/*
 * Turns focus changes into calls of the stored function with the fixed binding, value and item
 * info plus the new focus state. The same handler therefore runs both when focus is gained and
 * when it is lost.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EpgFocusChangeListener(
    private val function: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        function(binding, value, itemInfo, hasFocus)
    }
}
