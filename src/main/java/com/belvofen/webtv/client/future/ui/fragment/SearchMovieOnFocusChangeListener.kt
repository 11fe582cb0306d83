/*
 * Focus listener that passes every focus gain and every focus loss to a stored action, along with
 * the binding, value and item info captured at construction, so the action can tell the two apart.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class SearchMovieOnFocusChangeListener(
    private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        v: View,
        hasFocus: Boolean,
    ) = action(binding, value, itemInfo, hasFocus)
}
