/*
 * An unbind callback that leaves the released binding untouched and returns.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

object DetailsNoOpBindingUnbound : Function1<ViewDataBinding, Unit> {
    override fun invoke(binding: ViewDataBinding) {
        // Do nothing
    }

}
