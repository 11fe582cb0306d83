/*
 * A click listener whose action is the value of a map entry; the entry's key is never read.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CatalogCategoryEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val item: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The value is cast on every click, so a value that is not such a function fails here, not
     * when the listener is built.
     */
    override fun onClick(v: View?) {
        (entry.value as ((ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit)).invoke(
            binding,
            item,
            itemInfo
        )
    }
}
