/*
 * Forwards each focus change to a stored action with the captured binding, value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class LevelUpFocusListener(
    private val action: (ViewDataBinding, Any, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    /**
     * The last argument is true when the view gains focus and false when it loses it.
     */
    override fun onFocusChange(view: View, focused: Boolean) =
        action(binding, value, itemInfo, focused)
}
