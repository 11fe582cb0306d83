/*
 * Click listener that holds a binding, a value and item info and passes all three to a stored
 * action on every click; the clicked view itself is not passed on.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BindingClickListener(
    private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View) {
        this.action(binding, value, itemInfo)
    }
}
