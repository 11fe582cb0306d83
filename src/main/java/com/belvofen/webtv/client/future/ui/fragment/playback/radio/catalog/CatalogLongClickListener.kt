/*
 * Turns a three-argument item action into a long-click listener that passes along the captured
 * binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class CatalogLongClickListener(
    private val action: (ViewDataBinding, Any, ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        action(binding, value, itemInfo)
        // Returning true marks the long click as consumed, so no ordinary click follows it.
        return true
    }
}
