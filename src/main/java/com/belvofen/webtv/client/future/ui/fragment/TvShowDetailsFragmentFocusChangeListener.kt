/*
 * Forwards focus changes to a four-argument callback, adding the focus flag to the binding, value
 * and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowDetailsFragmentFocusChangeListener(
    private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    /**
     * This runs both when focus is gained and when it is lost, so the action must check hasFocus
     * to tell the two apart.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        action(binding, value, itemInfo, hasFocus)
    }
}
