/*
 * Click listener that captures a binding, a value and item info, and passes them unchanged to its
 * action on each click.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class RadioLanguageClickListener(
    private val action: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(view: View) {
        action(binding, value, itemInfo)
    }

}
