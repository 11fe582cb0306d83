/*
 * Click listener that keeps a binding, item and item info from construction and passes them to the
 * stored action on every click.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class CountryPresenterClickListener(
    private val action: (ViewDataBinding, Any, ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val item: Any,
    private val itemInfo: ItemInfo,
) : View.OnClickListener {
    /**
     * The view argument is not used.
     */
    override fun onClick(view: View) = action(binding, item, itemInfo)
}
