/*
 * Click listener that forwards each click to the stored function with the binding, value and item
 * info captured at construction; the clicked View is ignored.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class TvShowRowClickListener(
    val function: (ViewDataBinding, Any, ItemInfo) -> Unit,
    val binding: ViewDataBinding,
    val value: Any,
    val itemInfo: ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        function.invoke(binding, value, itemInfo)
    }

}
