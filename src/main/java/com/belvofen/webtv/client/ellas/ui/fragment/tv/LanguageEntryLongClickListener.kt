/*
 * Long-click listener that runs a map entry's function with the stored binding, item and item
 * info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class LanguageEntryLongClickListener(
    private val entry: Map.Entry<*, Function3<ViewDataBinding, Any, ItemInfo, Unit>>,
    private val binding: ViewDataBinding,
    private val item: Any,
    private val itemInfo: ItemInfo,
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        entry.value.invoke(binding, item, itemInfo)
        // Returning true marks the long click as consumed, so Android does not also handle it as a
        // plain click.
        return true
    }
}
