/*
 * A recycle step that takes a binding and does nothing with it.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.databinding.ViewDataBinding

private object LevelUpBindingRecycle : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {
    }
}
