/*
 * Focus-change listener that forwards every focus gain or loss to a stored callback. It passes the
 * captured binding, value and item info plus the focus flag.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RelatedTvShowsRowPresenterFocusListener(
    private val function: (ViewDataBinding, Any, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {

    /**
     * Both gaining and losing focus reach this method, and hasFocus is passed through unchanged.
     * The view argument is discarded.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        function.invoke(binding, value, itemInfo, hasFocus)
    }
}
