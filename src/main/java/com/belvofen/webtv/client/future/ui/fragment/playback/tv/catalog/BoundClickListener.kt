/*
 * Turns an action and the binding, value and item info captured at construction into a click
 * listener.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BoundClickListener(
    private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The clicked view is ignored, so the action always receives the captured arguments.
     */
    override fun onClick(view: View) = action(binding, value, itemInfo)
}
