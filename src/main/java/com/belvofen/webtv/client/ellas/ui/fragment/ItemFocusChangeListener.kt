/*
 * Focus listener that forwards each focus change to a four-argument function, along with the
 * binding, value and item info captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class ItemFocusChangeListener(
    private val function: Function4<ViewDataBinding?, Any?, ItemPresenter.ItemInfo?, Boolean, Unit>,
    private val binding: ViewDataBinding?,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnFocusChangeListener {

    /**
     * hasFocus goes in as the fourth argument, so the function runs both when focus is gained and
     * when it is lost.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) =
        function.invoke(binding, value, itemInfo, hasFocus)
}
