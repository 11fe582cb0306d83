/*
 * Turns a map entry whose value is a three-argument callback into a click listener, with the
 * binding, value and ItemInfo fixed when the listener is built.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowEntryClickListener(
    private val entry: Map.Entry<
            *,
            (@JvmSuppressWildcards ViewDataBinding, @JvmSuppressWildcards Any, @JvmSuppressWildcards ItemPresenter.ItemInfo) -> Unit
            >,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The entry's key is never read; only its value is invoked.
        entry.value.invoke(binding, value, itemInfo)
    }
}
