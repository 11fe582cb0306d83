/*
 * No-op binding callback; invoking it leaves the binding untouched.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import androidx.databinding.ViewDataBinding

private object IgnoreBinding: (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {

    }
}
