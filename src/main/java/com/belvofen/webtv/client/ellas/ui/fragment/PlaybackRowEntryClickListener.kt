/*
 * A click listener whose behaviour is the function stored as a map entry's value, applied to the
 * binding, value and item info it was given.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class PlaybackRowEntryClickListener(
        private val entry: MutableMap.MutableEntry<*, *>,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The value is fetched and cast at click time. Anything other than a three-argument
        // function throws a ClassCastException on click.
        @Suppress("UNCHECKED_CAST")
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)
                .invoke(binding, value, itemInfo)
    }
}
