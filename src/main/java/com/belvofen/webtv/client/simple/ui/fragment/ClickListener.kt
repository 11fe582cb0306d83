/*
 * Adapts a three-argument callback to View.OnClickListener, capturing the binding, item value and
 * item info once so every click passes the same three.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.view.View

import androidx.viewbinding.ViewBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ClickListener(

    private val function: (ViewBinding, Any, ItemPresenter.ItemInfo) -> Unit,

    private val binding: ViewBinding,

    private val value: Any,

    private val itemInfo: ItemPresenter.ItemInfo

) : View.OnClickListener {

    /**
     * The clicked view parameter is ignored; only the captured values are forwarded.
     */
    override fun onClick(view: View) {

        function.invoke(binding, value, itemInfo)
    }
}
