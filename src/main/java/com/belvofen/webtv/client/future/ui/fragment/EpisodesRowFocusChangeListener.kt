/*
 * Forwards focus changes on a row view to a callback, along with the captured binding, value and
 * item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EpisodesRowFocusChangeListener(
    private val function: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, focus: Boolean) {
        // This fires both when the view gains focus and when it loses it; the focus flag tells the
        // two apart.
        function.invoke(binding, value, itemInfo, focus)
    }
}
