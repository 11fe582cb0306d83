/*
 * No-op detach callback; invoking it leaves the binding untouched.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import androidx.databinding.ViewDataBinding

private object IgnoreBindingDetach: (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {

    }
}
