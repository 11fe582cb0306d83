/*
 * Runs the function held in a map entry on a long press, passing the captured binding, value and
 * item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class PlaybackRowEntryLongClickListener(
        private val entry: MutableMap.MutableEntry<*, *>,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        // The cast happens on each long press, so a wrong value type surfaces only then.
        @Suppress("UNCHECKED_CAST")
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)
                .invoke(binding, value, itemInfo)
        // True consumes the long press, so the click that would follow on release is not
        // delivered.
        return true
    }
}
