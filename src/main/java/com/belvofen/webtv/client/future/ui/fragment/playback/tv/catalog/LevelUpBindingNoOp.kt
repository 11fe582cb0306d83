/*
 * A binding callback that leaves the given view binding untouched.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import androidx.databinding.ViewDataBinding

object LevelUpBindingNoOp : (ViewDataBinding) -> Unit {
    override fun invoke(it: ViewDataBinding) {

    }
}
