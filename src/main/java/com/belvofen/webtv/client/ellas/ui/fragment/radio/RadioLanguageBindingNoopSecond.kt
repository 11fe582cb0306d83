/*
 * Binding callback that accepts any data binding and does nothing with it.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import androidx.databinding.ViewDataBinding

private object RadioLanguageBindingNoopSecond : (ViewDataBinding) -> Unit {

    override fun invoke(binding: ViewDataBinding) {
    }

}
