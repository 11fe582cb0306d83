/*
 * Turns a three-argument callback into a View click listener. The binding, value and item info are
 * captured when the listener is built, and every click passes them on unchanged.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class SeasonsRowClickListener(
    val function: Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>,
    val binding: ViewDataBinding,
    val value: Any?,
    val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(view: View) {
        function.invoke(binding, value, itemInfo)
    }
}
