/*
 * Click listener that runs a given action with a binding, item and item info that were fixed when
 * the listener was created.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class ItemClickListener(
    private val action: (binding: ViewDataBinding, item: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The clicked view is ignored, so the action sees only the captured values.
        action(binding, value, itemInfo)
    }
}
