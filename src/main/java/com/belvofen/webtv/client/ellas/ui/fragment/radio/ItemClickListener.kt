/*
 * Click listener that captures a binding, an item value and its item info when created, and passes
 * them to the stored action on each click.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class ItemClickListener(
    val action: (ViewDataBinding, Any?, ItemInfo) -> Unit,
    val binding: ViewDataBinding,
    val value: Any?,
    val itemInfo: ItemInfo
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The clicked view itself is not passed on.
        action.invoke(binding, value, itemInfo)
    }
}
