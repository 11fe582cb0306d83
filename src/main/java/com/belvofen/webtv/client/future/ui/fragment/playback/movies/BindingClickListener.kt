/*
 * Click listener that ignores the clicked view and calls the stored function with the binding,
 * value and item info captured when it was built.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BindingClickListener(
    private val function: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val info: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(view: View?) {
        function.invoke(binding, value, info)
    }
}
