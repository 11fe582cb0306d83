/*
 * Click listener that ignores the clicked view and calls the stored action with the binding, value
 * and item info fixed at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class RadioItemClickListener(
    private val action: (ViewDataBinding, Any?, ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo
) : View.OnClickListener {

    override fun onClick(view: View) {
        action(binding, value, itemInfo)
    }
}
