/*
 * A binding-created callback that does nothing with the new binding.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

object DetailsNoOpBindingCreated : Function1<ViewDataBinding, Unit> {
    override fun invoke(binding: ViewDataBinding) {
        // Do nothing
    }

}
