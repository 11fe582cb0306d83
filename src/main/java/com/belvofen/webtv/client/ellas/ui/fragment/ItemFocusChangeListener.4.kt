/*
 * Forwards focus changes of an item's view to an action, along with the item's binding, value and
 * info given at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemFocusChangeListener(
    private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo?, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Runs both when focus is gained and when it is lost, and hasFocus tells the two apart.
        action(binding, value, itemInfo, hasFocus)
    }
}
