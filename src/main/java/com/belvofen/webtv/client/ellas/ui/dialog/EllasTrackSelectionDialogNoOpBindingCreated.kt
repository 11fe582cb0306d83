/*
 * A binding callback that ignores its argument and does nothing, for use where a handler is
 * required.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import androidx.databinding.ViewDataBinding

private object EllasTrackSelectionDialogNoOpBindingCreated : Function1<ViewDataBinding, Unit>
{

    override fun invoke(binding: ViewDataBinding) {}

}
