/*
 * Long-click listener that calls a three-argument action with the binding, item and item info
 * captured when it was built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class LanguageLongClickListener(
    private val action: Function3<ViewDataBinding, Any, ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val item: Any,
    private val itemInfo: ItemInfo,
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        action.invoke(binding, item, itemInfo)
        // The long click is always consumed, whatever the action did.
        return true
    }
}
