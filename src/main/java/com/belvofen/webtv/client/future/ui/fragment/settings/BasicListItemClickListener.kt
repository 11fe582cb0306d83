/*
 * Adapts a three-argument callback into a click listener that replays the binding, value and item
 * info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class BasicListItemClickListener<T>(
    private val function: (ViewDataBinding, T, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The clicked view is ignored, so the callback always gets the stored arguments.
     */
    override fun onClick(v: View?) = function(binding, value, itemInfo)
}
