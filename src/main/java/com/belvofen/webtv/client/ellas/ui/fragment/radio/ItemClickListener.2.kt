/*
 * Click listener that forwards each click to a stored function with the binding, value and
 * ItemInfo fixed at construction; the clicked View is ignored and the function's result is
 * discarded.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

private class ItemClickListener(
    private val function: (ViewDataBinding, Any?, ItemInfo) -> Any?,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        function.invoke(binding, value, itemInfo)
    }
}
