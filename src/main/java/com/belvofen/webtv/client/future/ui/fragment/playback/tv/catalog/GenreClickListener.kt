/*
 * Adapts a three-argument callback to a click listener by passing it the binding, value and item
 * info captured at construction on each click.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class GenreClickListener(
    private val function: (ViewDataBinding, Any, ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemInfo
) : View.OnClickListener {

    /**
     * The clicked view v is ignored, so each click repeats the same fixed arguments.
     */
    override fun onClick(v: View?) {
        function.invoke(binding, value, itemInfo)
    }
}
