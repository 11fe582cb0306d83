/*
 * Runs the function held in the entry's value on a long press, passing it the stored binding,
 * value and item info, and always reports the press as handled.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RecordingLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        @Suppress("UNCHECKED_CAST")
        val func = entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Any?>
        func.invoke(binding, value, itemInfo)
        return true
    }
}
