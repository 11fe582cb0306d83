/*
 * A binding callback singleton that does nothing when invoked.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import androidx.viewbinding.ViewBinding

object NoOpBindingAction : (ViewBinding) -> Unit {
    override fun invoke(binding: ViewBinding) {
    }
}
