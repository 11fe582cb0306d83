/*
 * Do-nothing created callback, used until a builder receives its own.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import androidx.viewbinding.ViewBinding

internal object NoOpBindingCreated : (ViewBinding) -> Unit {
    override fun invoke(binding: ViewBinding) {
        // nothing
    }
}
