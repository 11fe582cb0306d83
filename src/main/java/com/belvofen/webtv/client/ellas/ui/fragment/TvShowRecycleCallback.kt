/*
 * Recycle hook that receives a binding and leaves it unchanged.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding

object TvShowRecycleCallback : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {
    }
}
