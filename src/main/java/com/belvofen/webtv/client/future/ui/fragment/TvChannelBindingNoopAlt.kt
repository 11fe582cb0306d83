/*
 * A second binding callback that leaves its binding untouched.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

object TvChannelBindingNoopAlt : (ViewDataBinding) -> Unit {
    override fun invoke(ignored: ViewDataBinding) {
    }
}
