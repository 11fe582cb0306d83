/*
 * Turns a click into a call of a map entry's value, treated as a function of binding, value and
 * item info, with those three arguments fixed when the listener is built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EpgEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The entry value is cast on each click rather than at construction, so a value of the wrong
     * kind only fails when the view is clicked.
     */
    override fun onClick(v: View) {
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(
            binding, value, itemInfo
        )
    }
}
