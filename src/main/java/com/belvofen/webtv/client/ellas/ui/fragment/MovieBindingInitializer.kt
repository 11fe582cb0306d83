/*
 * Fills the slot of a binding initializer without acting on the binding it receives.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding

object MovieBindingInitializer: (ViewDataBinding) -> Unit {
    // Intentionally does nothing
    override fun invoke(binding: ViewDataBinding) {
    }
}
