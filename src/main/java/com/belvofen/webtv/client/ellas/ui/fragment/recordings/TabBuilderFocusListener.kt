/*
 * Adapts a four-argument callback into a View.OnFocusChangeListener and forwards the captured
 * binding, value and item info with the focus state.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TabBuilderFocusListener(
    private val function: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener {
    /**
     * This runs both when focus is gained and when it is lost, so the callback must branch on
     * hasFocus.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        function(binding, value, itemInfo, hasFocus)
    }
}
