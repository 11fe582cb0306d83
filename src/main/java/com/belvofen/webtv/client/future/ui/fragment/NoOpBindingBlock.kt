/*
 * Function taking a binding that does nothing and returns immediately.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

private object NoOpBindingBlock : (ViewDataBinding) -> Unit {

    override fun invoke(binding: ViewDataBinding) {}
}
