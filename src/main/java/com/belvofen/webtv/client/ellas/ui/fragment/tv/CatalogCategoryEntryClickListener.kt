/*
 * Click listener that takes its action from the value of a map entry, casting it at click time to
 * a three-argument callback and calling it with the captured binding, value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CatalogCategoryEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * A value that is not a three-argument function makes this cast throw ClassCastException on
     * click.
     */
    override fun onClick(v: View) = (entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit).invoke(binding, value, itemInfo)
}
