/*
 * Wraps a three-argument callback as View.OnLongClickListener, passing the captured binding, value
 * and item info.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.view.View

import androidx.viewbinding.ViewBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class LongClickListener(

    private val function: (ViewBinding, Any, ItemPresenter.ItemInfo) -> Unit,

    private val binding: ViewBinding,

    private val value: Any,

    private val itemInfo: ItemPresenter.ItemInfo

) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {

        function.invoke(binding, value, itemInfo)

        // Returning true marks the long press as consumed, so the view does not also treat it as a
        // normal click.
        return true
    }
}
