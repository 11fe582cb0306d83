/*
 * Forwards a view's focus changes to a four-argument handler, together with the data binding, item
 * value and ItemPresenter info captured when the listener is built.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvShowsFocusChangeListener(
    private val function: (
        binding: ViewDataBinding,
        item: Any?,
        info: ItemPresenter.ItemInfo,
        hasFocus: Boolean
    ) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    /**
     * Runs on both gaining and losing focus, so hasFocus is passed through for the handler to tell
     * them apart; the view is dropped.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        function.invoke(binding, value, itemInfo, hasFocus)
    }
}
