/*
 * Adapts a three-argument callback to a click listener, replaying the binding, value and item info
 * captured at construction and ignoring the clicked view.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class PlaybackRowClickListener(
        private val function: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View?) = function.invoke(binding, value, itemInfo)
}
