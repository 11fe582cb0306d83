/*
 * An init step that takes a binding and leaves it unchanged.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.databinding.ViewDataBinding

private object LevelUpBindingInit : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {
    }
}
