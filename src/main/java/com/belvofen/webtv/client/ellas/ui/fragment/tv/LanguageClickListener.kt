/*
 * Click listener that forwards each click to a three-argument action, passing the binding, item
 * and item info captured at construction; the clicked view itself is ignored.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class LanguageClickListener(
    private val action: Function3<ViewDataBinding, Any, ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val item: Any,
    private val itemInfo: ItemInfo,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        action.invoke(binding, item, itemInfo)
    }
}
