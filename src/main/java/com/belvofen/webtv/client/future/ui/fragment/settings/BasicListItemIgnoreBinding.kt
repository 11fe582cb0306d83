/*
 * No-op callback that fits wherever a (ViewDataBinding) -> Unit function is required.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import androidx.databinding.ViewDataBinding

internal object BasicListItemIgnoreBinding : Function1<ViewDataBinding, Unit> {
    override fun invoke(binding: ViewDataBinding) {
        // NO OP
    }
}
