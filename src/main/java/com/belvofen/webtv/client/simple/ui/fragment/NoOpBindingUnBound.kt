/*
 * Do-nothing unbound callback, used until a builder receives its own.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import androidx.viewbinding.ViewBinding

internal object NoOpBindingUnBound : (ViewBinding) -> Unit {
    override fun invoke(binding: ViewBinding) {
        // nothing
    }
}
