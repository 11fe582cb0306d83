/*
 * Binding action that does nothing, for callers that require an action.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import androidx.databinding.ViewDataBinding

object EmptyBindingAction : (ViewDataBinding) -> Unit {

    override fun invoke(binding: ViewDataBinding) {
        // Do nothing
    }
}
