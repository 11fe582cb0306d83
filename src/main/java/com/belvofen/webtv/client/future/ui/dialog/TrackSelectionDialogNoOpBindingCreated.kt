/*
 * A creation-stage callback that ignores the given binding and has no effect.
 */
package com.belvofen.webtv.client.future.ui.dialog

import androidx.databinding.ViewDataBinding

private object TrackSelectionDialogNoOpBindingCreated : (ViewDataBinding) -> Unit {
        override fun invoke(binding: ViewDataBinding) = Unit
    }
