/*
 * Forwards focus changes to a four-argument callback, passing the captured binding, value and item
 * info plus the new focus state.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowFocusChangeListener(
    private val function: Function4<ViewDataBinding, Any, ItemPresenter.ItemInfo, Boolean, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Runs on both gaining and losing focus, and hasFocus tells the callback which one.
        function.invoke(binding, value, itemInfo, hasFocus)
    }
}
