/*
 * Presents the "view all" tile. Focus toggles the selected state of its icon and title. Shortly
 * after creation, the tile's height is set to fill the parent's inner height.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.View
import android.view.ViewGroup

import com.belvofen.webtv.client.databinding.PresenterViewAllBinding
import com.belvofen.webtv.client.modern.util.ui.ViewBindingPresenter

class ViewAllPresenter : ViewBindingPresenter<PresenterViewAllBinding>() {

    override fun onCreateViewBinding(parent: ViewGroup): PresenterViewAllBinding =
        super.onCreateViewBinding(parent).also { binding ->
            binding.root.run {
                onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    binding.icon.isSelected = hasFocus
                    binding.title.isSelected = hasFocus
                }
                // This runs 10 ms later and reads the parent's height at that moment, minus
                // vertical padding. For example, 600 − 24 − 24 gives 552.
                postDelayed({
                    val layoutParams = this.layoutParams
                    layoutParams.height = parent.height -
                            parent.paddingTop -
                            parent.paddingBottom
                    this.layoutParams = layoutParams
                }, 10)
            }
        }

    /**
     * A data-less item object, so any number of rows can share the one instance.
     */
    object ViewAllItem
}
