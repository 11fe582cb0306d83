/*
 * Forwards a click to a function given directly, with the binding, value and item info fixed when
 * the listener was built.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MoviesRowItemClickListener(
    private val function: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit, private val binding: ViewDataBinding,
    private val value: Any?, private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The view passed to onClick is ignored, so the captured binding is the only view state
        // the function sees.
        function(binding, value, itemInfo)
    }
}
