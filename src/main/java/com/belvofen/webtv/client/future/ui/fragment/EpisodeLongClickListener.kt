/*
 * Long-click listener that calls a stored function with the captured binding, value and ItemInfo.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class EpisodeLongClickListener(
    private val function: (ViewDataBinding, Any?, ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo,
) : View.OnLongClickListener {
    /**
     * The call runs first, and then true is returned, so the long click counts as consumed.
     */
    override fun onLongClick(v: View) =
        true.also { function(binding, value, itemInfo) }
}
