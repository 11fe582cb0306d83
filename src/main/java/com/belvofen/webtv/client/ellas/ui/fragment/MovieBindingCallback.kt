/*
 * Fits where a callback taking a ViewDataBinding is required but no work is wanted.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding

object MovieBindingCallback: (ViewDataBinding) -> Unit {
    // Intentionally does nothing
    override fun invoke(binding: ViewDataBinding) {
    }
}
