/*
 * A second binding callback of the same shape that also does nothing.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import androidx.databinding.ViewDataBinding

object LevelUpBindingNoOpTwo : (ViewDataBinding) -> Unit {

    override fun invoke(it: ViewDataBinding) {

    }
}
