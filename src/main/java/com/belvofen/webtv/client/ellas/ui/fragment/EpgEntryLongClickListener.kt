/*
 * Turns a long press into a call of a map entry's value, cast on each press to a function of
 * binding, value and item info, with those arguments fixed when the listener is built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EpgEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(
            binding, value, itemInfo
        )
        // Returning true consumes the long press, so Android does not also deliver a click or open
        // a context menu for it.
        return true
    }
}
